/*
 * Binds the user's collected articles: title, synopsis, date, an optional rounded cover and tag
 * labels. A content tap and a swipe delete button are routed to an OnClickListener set by the
 * host. Covers load with the ImageView's own Context, so no Activity reference is kept, and an
 * empty cover hides the image entirely. Tag names follow a fixed order: a dictionary lookup cached
 * on the item, then a comma split of the raw label, and the labels are hidden if both give
 * nothing.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionListAdapter extends BaseQuickAdapter<ArticleResp, BaseViewHolder> {

    // *************************************************************************************************
    // FIELD
    // *************************************************************************************************

    private OnClickListener onClickListener;

    // *************************************************************************************************
    // CONSTRUCTOR
    // *************************************************************************************************
    public MyCollectionListAdapter(List<ArticleResp> data) {
        super(R.layout.item_my_collection, data);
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

        ImageView photo = viewHolder.getView(R.id.iv_photo);

        // A null or empty cover hides the view. The else branch sets VISIBLE again because a
        // recycled row may have been hidden for a previous item.
        if (TextUtils.isEmpty(item.getCover())) {
            photo.setVisibility(View.GONE);
        } else {
            photo.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(5));
            // The view's own context is used for the request, so this bind never depends on an
            // Activity being alive.
            GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(item.getCover(), photo.getContext(),
                    R.drawable.icon_article_default_bg,
                    R.drawable.icon_article_default_bg, true)
                    .apply(options)
                    .into(photo);
        }

        LabelsView label = viewHolder.getView(R.id.labels);
        // The lookup against the "article" dictionary runs only while labelDicts is null. A null
        // result is retried on the next bind. An empty result is cached and then replaced below by
        // the comma split when the raw label has text.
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
        if ((item.labelDicts == null || item.labelDicts.size() == 0) && !TextUtils.isEmpty(item.getLabel())) {
            // For example "x,y" becomes ["x", "y"]. String.split drops trailing empty strings, so
            // "x," yields the single label "x".
            item.labelDicts = Arrays.asList(item.getLabel().split(","));
        }
        if (item.labelDicts == null || item.labelDicts.isEmpty()) {
            label.setVisibility(View.GONE);
        } else {
            label.setLabels(item.labelDicts);
            label.setVisibility(View.VISIBLE);
        }

        // Both click handlers read the listener and getAdapterPosition() at tap time, so the
        // position stays current after the list changes.
        viewHolder.getView(R.id.tv_item_swipe_delete).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickDelBtnListener(item, viewHolder.getAdapterPosition());
            }
        });

        viewHolder.getView(R.id.ll_content).setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickListener(item, viewHolder.getAdapterPosition());
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // *************************************************************************************************
    // INNER CLASS
    // *************************************************************************************************

    public interface OnClickListener {
        void onClickListener(ArticleResp item, int position);

        void onClickDelBtnListener(ArticleResp item, int adapterPosition);
    }
}
