/*
 * Renders each post in the list: author avatar, name, a subtitle of city, department and title,
 * expandable content, date, like count, a photo grid and tag chips. Display names are resolved
 * lazily from dictionary, region and asset lookups and cached on the item's own fields, so later
 * binds reuse them. Avatar, like and share taps are passed on to listeners set by the owning
 * screen; a tap with no listener set does nothing.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.labels.LabelsView;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.util.AssetsUtil;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.database.RegionInfoUtil;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentChildBean;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * All listeners are optional and can be set at any time, because the click handlers read them
     * when the tap happens, not at bind time.
     */
    private DynamicListener mDynamicListener;
    /**
     * Held weakly so the adapter does not keep the activity alive; avatar loading and photo
     * preview are skipped once the activity is gone.
     */
    private WeakReference<Activity> activityRef;
    private OnClickShareBtnListener onClickShareBtnListener;
    private OnClickLikeBtnListener onClickLikeBtnListener;

    public DynamicAdapter(Activity context, List<DynamicBean> data) {
        super(R.layout.item_dynamic, data);
        activityRef = new WeakReference(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageView iv = helper.getView(R.id.iv_photo);
        if (activityRef.get() != null) {
            // Loads the avatar through GlideUtils, with doctor_default_avatar passed as its
            // default drawable.
            GlideUtils.getSingleton().getHeaderDrawableRequestBuilder(item.getAvatarUrl(), activityRef.get(), R.drawable.doctor_default_avatar, true).into(iv);
        }
        LabelsView labels = helper.getView(R.id.labels);
        if (item.labelDicts == null) {
            List<Dict> dicts = DictUtil.queryDictList(item.getLabel(), "article");
            // Unlike the article list, an empty dictionary result is not cached here, so
            // labelDicts stays null and the lookup repeats on later binds unless the fallback
            // fills it.
            if (dicts != null && dicts.size() > 0) {
                List<String> dictSs = new ArrayList<>();
                for (Dict dict : dicts) {
                    dictSs.add(dict.dictname);
                }
                item.labelDicts = dictSs;
            }
        }
        if (item.labelDicts == null || item.labelDicts.size() == 0) {
            if (!TextUtils.isEmpty(item.getLabel())) {
                // Raw fallback: label "a,b" gives the chips "a" and "b".
                item.labelDicts = Arrays.asList(item.getLabel().split(","));
            }
        }
        if (item.labelDicts != null && !item.labelDicts.isEmpty()) {
            labels.setLabels(item.labelDicts);
            labels.setVisibility(View.VISIBLE);
        } else {
            labels.setVisibility(View.GONE);
        }
        // City, department and title names are each looked up only while the item's cached field
        // is empty; a department code with no match leaves officeName empty, and it is tried again
        // on the next bind.
        if (TextUtils.isEmpty(item.cityName)) {
            item.cityName = RegionInfoUtil.queryCity(item.getCityCode());
        }
        if (TextUtils.isEmpty(item.officeName)) {
            DepartmentChildBean departmentChildBean = AssetsUtil.getDepartmentChildBean(item.getOffice());
            if (departmentChildBean != null) {
                item.officeName = departmentChildBean.getName();
            }
        }
        if (TextUtils.isEmpty(item.professioLevelName)) {
            item.professioLevelName = DictUtil.queryName("title", item.getProfessioLevel());
        }
        helper.setText(R.id.name, item.getName());
        // Subtitle example: city X, office Y and title Z give "X | Y Z"; without a city the result
        // is "Y Z"; without an office only "X" shows, and the title is dropped even if known.
        StringBuilder builder = new StringBuilder();
        if (StringUtil.isNotEmpty(item.cityName)) {
            builder.append(item.cityName);
        }
        if (StringUtil.isNotEmpty(item.officeName)) {
            builder.append(builder.length() > 0 ? " | " : "").append(item.officeName).append(" ").append(TextUtils.isEmpty(item.professioLevelName) ? "" : item.professioLevelName);
        }
        helper.setText(R.id.subtitle, builder.toString());
        ExpandableTextView con = helper.getView(R.id.content);
        con.setContent(item.getContent());
        DateTime dateTime = DateJodaUtils.getDateTime(item.getTime());
        // An unparseable time clears the time view.
        if (dateTime != null) {
            helper.setText(R.id.time, dateTime.toString("yyyy-MM-dd"));
        } else {
            helper.setText(R.id.time, "");
        }
        helper.setText(R.id.tv_like_count, item.getFavorite());

        BGANinePhotoLayout photos = helper.getView(R.id.NinePhotoLayout);
        if (TextUtils.isEmpty(item.getPhotos())) {
            photos.setVisibility(View.GONE);
        } else {
            photos.setVisibility(View.VISIBLE);
            // Photos arrive as one comma-separated string, and each piece becomes one grid entry.
            String[] split = item.getPhotos().split(",");
            ArrayList<String> imgs = new ArrayList<>();
            for (String s : split) {
                imgs.add(s);
            }
            photos.setData(imgs);
            //点击图片放大
            photos.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    // The preview opens only while the activity is still reachable.
                    if (activityRef.get() != null) {
                        PhotoPickerUtils.photoPreviewWrapper(activityRef.get(), ninePhotoLayout);
                    }
                }
            });
        }
        ImageButton btnLike = helper.getView(R.id.ibtn_like);
        // Status "1" marks the post as liked.
        btnLike.setSelected(TextUtils.equals(item.getFavoriteStatus(), "1"));
        // Click handlers are reattached on every bind, so a recycled row reports the item it now
        // shows.
        iv.setOnClickListener(v -> {
         if (mDynamicListener != null) {
            mDynamicListener.onAvatarClick(item);
         }
        });
        // Sends the status to request rather than changing anything: "1" becomes "2" and any other
        // value becomes "1"; the adapter itself changes neither the item nor the button.
        btnLike.setOnClickListener(v -> {
            if (onClickLikeBtnListener != null) {
                String status = TextUtils.equals(item.getFavoriteStatus(), "1") ? "2" : "1";
                onClickLikeBtnListener.onClickLikeBtnListener(item, status);
            }
        });
        ImageButton btnShare = helper.getView(R.id.ibtn_share);
        btnShare.setOnClickListener(v -> {
            if (onClickShareBtnListener != null) {
                onClickShareBtnListener.onClickShareBtnListener(item);
            }
        });
    }

    public OnClickShareBtnListener getOnClickShareBtnListener() {
        return onClickShareBtnListener;
    }

    public void setOnClickShareBtnListener(OnClickShareBtnListener onClickShareBtnListener) {
        this.onClickShareBtnListener = onClickShareBtnListener;
    }

    public OnClickLikeBtnListener getOnClickLikeBtnListener() {
        return onClickLikeBtnListener;
    }

    public void setOnClickLikeBtnListener(OnClickLikeBtnListener onClickLikeBtnListener) {
        this.onClickLikeBtnListener = onClickLikeBtnListener;
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public DynamicAdapter setDynamicListener(DynamicListener dynamicListener) {
        mDynamicListener = dynamicListener;
        return this;
    }

    public interface DynamicListener {
        void onAvatarClick(DynamicBean item);
    }

    public interface OnClickShareBtnListener {
        void onClickShareBtnListener(DynamicBean item);
    }

    /**
     * status is the requested new like state, as computed in convert.
     */
    public interface OnClickLikeBtnListener {
        void onClickLikeBtnListener(DynamicBean item, String status);
    }
}
