/*
 * Binds the user's own posts: expandable text, tag labels, date, an optional photo grid, like
 * count and like state, with like, share and delete buttons. Each button reports through its own
 * listener interface, which the host sets separately; a button whose listener is unset does
 * nothing. The adapter never changes the like state itself. It computes the target status and
 * passes it to the like listener, so the row's icon changes only after the host updates the item
 * and rebinds the row. The weakly held Activity is used only to open photo previews.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.labels.LabelsView;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的动态列表适配器
 */
public class MyDynamicListAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    // *************************************************************************************************
    // FIELD
    // *************************************************************************************************
    private WeakReference<Activity> activityRef;
    /**
     * Each of the three listeners is optional and independent. Every click handler checks its own
     * field when the tap happens.
     */
    private OnClickLikeBtnListener onClickLikeBtnListener;
    private OnClickShareBtnListener onClickShareBtnListener;
    private OnClickDelBtnListener onClickDelBtnListener;

    // *************************************************************************************************
    // CONSTRUCTOR
    // *************************************************************************************************
    public MyDynamicListAdapter(final Activity activity, List<DynamicBean> data) {
        super(R.layout.item_my_dynamic_list, data);
        this.activityRef = new WeakReference<>(activity);
    }

    // *************************************************************************************************
    // METHOD
    // *************************************************************************************************

    @Override
    protected void convert(BaseViewHolder viewHolder, final DynamicBean item) {
        ExpandableTextView tv_content = viewHolder.getView(R.id.tv_content);
        tv_content.setContent(item.getContent());

        LabelsView label = viewHolder.getView(R.id.labels);
        // Label names come from the "article" dictionary and are cached on the item. A null lookup
        // result leaves the cache null, so the lookup is retried on the next bind.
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
        // When the dictionary gives no names, the raw comma-separated label is shown as is. For
        // example "a,b" becomes two labels.
        if ((item.labelDicts == null || item.labelDicts.size() == 0) && !TextUtils.isEmpty(item.getLabel())) {
            item.labelDicts = Arrays.asList(item.getLabel().split(","));
        }
        if (item.labelDicts == null || item.labelDicts.isEmpty()) {
            label.setVisibility(View.GONE);
        } else {
            label.setLabels(item.labelDicts);
            label.setVisibility(View.VISIBLE);
        }

        viewHolder.setText(R.id.time, DateJodaUtils.getDateTime(item.getTime()).toString("yyyy-MM-dd"));
        BGANinePhotoLayout NinePhotoLayout = viewHolder.getView(R.id.NinePhotoLayout);
        // Photos arrive as one comma-separated string. A null or empty string hides the grid, and
        // the else branch shows it again for recycled rows.
        if (TextUtils.isEmpty(item.getPhotos())) {
            NinePhotoLayout.setVisibility(View.GONE);
        } else {
            NinePhotoLayout.setVisibility(View.VISIBLE);
            // For example "p1,p2,p3" becomes three entries, which are copied into the ArrayList
            // passed to setData.
            String[] photoArray = item.getPhotos().split(",");
            ArrayList<String> photos = new ArrayList<>();
            for (String photo : photoArray) {
                photos.add(photo);
            }
            NinePhotoLayout.setData(photos);
            // A new delegate is set on every bind, replacing the one left from the recycled row's
            // previous item. The preview is opened from the layout and the live Activity, and it
            // is skipped if the Activity has been collected.
            NinePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    if (activityRef.get() != null) {
                        PhotoPickerUtils.photoPreviewWrapper(activityRef.get(), ninePhotoLayout);
                    }
                }
            });

        }

        viewHolder.setText(R.id.tv_like_count, item.getFavorite());

        ImageView ibtn_like = viewHolder.getView(R.id.ibtn_like);
        // The like icon is selected only when favoriteStatus is exactly "1". Any other value,
        // including null, shows it unliked.
        ibtn_like.setSelected(TextUtils.equals(item.getFavoriteStatus(), "1"));
        ibtn_like.setOnClickListener(view -> {
            if (this.onClickLikeBtnListener != null) {
                // 1 点赞 2 取消点赞
                String status = TextUtils.equals(item.getFavoriteStatus(), "1") ? "2" : "1";
                // The status is computed at tap time from the item's current favoriteStatus: "1"
                // sends "2", and anything else sends "1". The item itself is not modified here.
                this.onClickLikeBtnListener.onClickLikeBtnListener(item, status);
            }
        });
        ((ImageView) viewHolder.getView(R.id.ibtn_share)).setOnClickListener(view -> {
            if (this.onClickShareBtnListener != null) {
                this.onClickShareBtnListener.onClickShareBtnListener(item);
            }
        });

        ((ImageView) viewHolder.getView(R.id.ibtn_del)).setOnClickListener(view -> {
            if (this.onClickDelBtnListener != null) {
                // The position is read when the tap happens, so the host gets the row's current
                // index (or -1 if the row is being removed).
                this.onClickDelBtnListener.onClickDelBtnListener(item, viewHolder.getAdapterPosition());
            }
        });

    }

    public OnClickLikeBtnListener getOnClickLikeBtnListener() {
        return onClickLikeBtnListener;
    }

    public void setOnClickLikeBtnListener(OnClickLikeBtnListener onClickLikeBtnListener) {
        this.onClickLikeBtnListener = onClickLikeBtnListener;
    }

    public OnClickDelBtnListener getOnClickDelBtnListener() {
        return onClickDelBtnListener;
    }

    public void setOnClickDelBtnListener(OnClickDelBtnListener onClickDelBtnListener) {
        this.onClickDelBtnListener = onClickDelBtnListener;
    }

    public OnClickShareBtnListener getOnClickShareBtnListener() {
        return onClickShareBtnListener;
    }

    public void setOnClickShareBtnListener(OnClickShareBtnListener onClickShareBtnListener) {
        this.onClickShareBtnListener = onClickShareBtnListener;
    }

    // *************************************************************************************************
    // INNER CLASS
    // *************************************************************************************************

    /**
     * 点赞点击监听接口
     */
    public interface OnClickLikeBtnListener {

        /**
         * 点赞点击监听接口
         */
        void onClickLikeBtnListener(DynamicBean dynamic, String status);
    }

    /**
     * 分享接口
     */
    public interface OnClickShareBtnListener {
        /**
         * 分享接口
         */
        void onClickShareBtnListener(DynamicBean dynamic);
    }

    /**
     * 删除接口
     */
    public interface OnClickDelBtnListener {
        /**
         * 删除接口
         */
        void onClickDelBtnListener(DynamicBean dynamic, int adapterPosition);
    }
}
