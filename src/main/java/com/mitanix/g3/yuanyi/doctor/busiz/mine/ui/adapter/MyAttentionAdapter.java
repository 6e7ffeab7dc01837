/*
 * Binds followed entries into swipeable rows: a header image loaded through GlideUtils using a
 * weakly held Activity, and the name. Taps on the content area and on the swipe delete button both
 * go to one OnClickListener set by the host. That listener receives the item and its adapter
 * position read at tap time; with no listener set, taps are ignored.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.MyAttentionResp;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionResp, BaseViewHolder> {
    private WeakReference<Activity> activityRef;
    private OnClickListener onClickListener;

    public MyAttentionAdapter(final Activity activity, List<MyAttentionResp> data) {
        super(R.layout.mine_my_attention_item, data);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyAttentionResp item) {
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        // The header loads only while the Activity is still reachable. Otherwise the ImageView
        // keeps the content it had from an earlier bind.
        if (this.activityRef.get() != null) {
            GlideUtils.getSingleton().getHeaderDrawableRequestBuilder(item.getIcon(), this.activityRef.get(), true).into(ivHead);
        }

        viewHolder.setText(R.id.tv_name, item.getName());

        viewHolder.getView(R.id.tv_item_swipe_delete).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickDelBtnListener(item, viewHolder.getAdapterPosition());
            }
        });

        // The listener field is read when the tap happens, so setOnClickListener may be called
        // after rows are bound.
        viewHolder.getView(R.id.ll_content).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickContentListener(item, viewHolder.getAdapterPosition());
            }
        });
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickContentListener(MyAttentionResp item, int position);

        void onClickDelBtnListener(MyAttentionResp item, int adapterPosition);
    }
}
