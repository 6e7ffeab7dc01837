/*
 * Supplies the home banner pages for a ViewPager. Each ActivityResp becomes an inflated item whose
 * image Glide loads from coverPicUrl, with rounded corners and a placeholder. The list is stored
 * as passed, and getCount reads its size on every call. If a click listener is set, a tap passes
 * that page's ActivityResp back to the caller.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitanix.g3.glide.GlideRoundTransform;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.ActivityResp;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    private List<ActivityResp> list;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Read only when a page is instantiated. It must therefore be set before pages are created,
     * and pages built while it is null stay unclickable.
     */
    private OnItemClickListener onItemClickListener;

    public UltraPagerAdapter(List<ActivityResp> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_activity_banner, null);
        ImageView imageView = view.findViewById(R.id.iv);
        ActivityResp ar = list.get(position);
        Glide.with(container.getContext()).load(ar.coverPicUrl).apply(new RequestOptions().placeholder(R.drawable.default_header).transform(new GlideRoundTransform(5))).into(imageView);
        // The inflated view itself is the page key, so isViewFromObject matches by identity
        // against what this method returns.
        container.addView(view);
        if (null != onItemClickListener) {
            view.setOnClickListener(v -> {
                onItemClickListener.onItemClickListener(ar);
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onItemClickListener(ActivityResp activityResp);
    }
}
