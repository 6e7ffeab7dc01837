/*
 * Binds the user's own articles into swipeable rows with title, synopsis, date, a rounded cover,
 * tag labels, a coloured review-status badge and a swipe delete button. Taps go to one
 * OnClickListener that the host sets through setOnClickListener; taps made while none is set do
 * nothing. The host Activity is held weakly and is needed to load covers, so a row bound after the
 * Activity is collected keeps whatever image its view already held. Label names are resolved once
 * and cached on the item itself, so later rebinds of the same item skip the dictionary lookup.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mitanix.g3.glide.GlideRoundTransform;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import org.joda.time.DateTime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文章列表适配器
 */
public class MyArticleListAdapter extends BaseQuickAdapter<ArticleResp, BaseViewHolder> {
    // *************************************************************************************************
    // FIELD
    // *************************************************************************************************

    private OnClickListener onClickListener;
    /**
     * A weak reference lets the Activity be collected while this adapter still exists. Each bind
     * checks get() before starting an image load.
     */
    private WeakReference<Activity> activityRef;

    // *************************************************************************************************
    // CONSTRUCTOR
    // *************************************************************************************************
    public MyArticleListAdapter(final Activity activity, List<ArticleResp> data) {
        super(R.layout.item_my_article_list, data);
        this.activityRef = new WeakReference<>(activity);
    }

    // *************************************************************************************************
    // METHOD
    // *************************************************************************************************

    @Override
    protected void convert(BaseViewHolder viewHolder, ArticleResp item) {
        viewHolder.setText(R.id.title, item.getTitle());
        viewHolder.setText(R.id.content, item.getSynopsis());
        // An empty or unreadable time clears the time view.
        DateTime time = DateJodaUtils.getDateTime(item.getTime());
        viewHolder.setText(R.id.time, time == null ? "" : time.toString("yyyy-MM-dd"));

        BGASwipeItemLayout sil_swipeitem = viewHolder.getView(R.id.sil_swipeitem);
        // A recycled row may still have its swipe menu open from the previous item, so every bind
        // closes it before showing new content.
        sil_swipeitem.close();
        ImageView photo = viewHolder.getView(R.id.iv_photo);
        if (this.activityRef.get() != null) {
            // GlideRoundTransform(5) rounds the cover corners. Both drawable arguments passed
            // below are the same default article background, so loading and failure show the same
            // image.
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
            GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(item.getCover(), this.activityRef.get(),
                    R.drawable.icon_article_default_bg,
                    R.drawable.icon_article_default_bg, true)
                    .apply(options)
                    .into(photo);
        }

        LabelsView label = viewHolder.getView(R.id.labels);
        // The dictionary lookup runs only while labelDicts is null. If queryDictList returns null,
        // the cache stays null and the lookup is retried on the next bind. If it returns a list,
        // each entry's dictname is cached, even when the list is empty.
        if (item.labelDicts == null) {
            List<Dict> labelList = DictUtil.queryDictList(item.getLabel(), "article");
            if (labelList != null) {
                List<String> labelDicts = new ArrayList<>();
                for (Dict dict : labelList) {
                    labelDicts.add(dict.dictname);
                }
                item.labelDicts = labelDicts;
            }
        }
        // This is the fallback when the lookup gave no names: the raw label string is split on
        // commas and shown as is. For example "a,b" becomes two labels, "a" and "b". The list from
        // Arrays.asList is fixed-size and backed by the split array.
        if ((item.labelDicts == null || item.labelDicts.size() == 0) && !TextUtils.isEmpty(item.getLabel())) {
            item.labelDicts = Arrays.asList(item.getLabel().split(","));
        }
        // The LabelsView is hidden only when there are no dictionary names and no raw label text.
        if (item.labelDicts == null || item.labelDicts.isEmpty()) {
            label.setVisibility(View.GONE);
        } else {
            label.setLabels(item.labelDicts);
            label.setVisibility(View.VISIBLE);
        }

        // The listener and getAdapterPosition() are both read when the tap happens, not at bind
        // time. A listener set after binding still receives clicks, and the position reflects
        // later inserts or removals; it is RecyclerView.NO_POSITION (-1) if the row is being
        // removed.
        viewHolder.getView(R.id.tv_item_swipe_delete).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickDelBtnListener(item, viewHolder.getAdapterPosition());
            }
        });

        viewHolder.getView(R.id.rl_content).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickListener(item, viewHolder.getAdapterPosition());
            }
        });

        TextView statusLabel = viewHolder.getView(R.id.status_label);
        // The badge is made visible again on every bind because the final else may have hidden it
        // for a previous item on this recycled view.
        statusLabel.setVisibility(View.VISIBLE);

        // 1 草稿 2 未审核 3 审核失败 4 审核通过
        if (TextUtils.equals(item.getStatus(), "1")) {
            statusLabel.setBackgroundResource(R.drawable.shape_status_yellow_bg_radius);
            statusLabel.setText("草稿");
        } else if (TextUtils.equals(item.getStatus(), "4")) {
            statusLabel.setBackgroundResource(R.drawable.shape_status_blue_bg_radius);
            statusLabel.setText("审核通过");
        } else if (TextUtils.equals(item.getStatus(), "2")) {
            statusLabel.setBackgroundResource(R.drawable.shape_status_gray_bg_radius);
            statusLabel.setText("未审核");
        } else if (TextUtils.equals(item.getStatus(), "3")) {
            statusLabel.setBackgroundResource(R.drawable.shape_status_gray_bg_radius);
            statusLabel.setText("审核失败");
        } else {
            // A status outside "1" to "4", including null, hides the badge.
            statusLabel.setVisibility(View.GONE);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // *************************************************************************************************
    // INNER CLASS
    // *************************************************************************************************

    public interface OnClickListener {
        /**
         * Fires for taps on rl_content. onClickDelBtnListener fires for the swipe delete button.
         * Both receive the bound item and its adapter position read at tap time.
         */
        void onClickListener(ArticleResp item, int position);

        void onClickDelBtnListener(ArticleResp item, int adapterPosition);
    }

}
