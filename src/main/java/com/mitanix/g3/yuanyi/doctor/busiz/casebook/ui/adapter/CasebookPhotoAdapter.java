/*
 * Shows casebook photos in a mixed list where type 0 rows are headers showing createTime and type
 * 1 rows show a named photo with a delete checkbox. The checkbox is visible only in edit mode.
 * Checked states are kept in checkMaps by list position, and getSelected turns them back into
 * photo ids. Taps on the photo image go to the base adapter's child-click listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CasebookPhotoListResp;

import java.util.List;

public class CasebookPhotoAdapter extends BaseMultiItemQuickAdapter<CasebookPhotoListResp.Photo, BaseViewHolder> {
    /**
     * Maps list position to checked state; a position never stored reads as false.
     */
    SparseBooleanArray checkMaps = new SparseBooleanArray();
    boolean isEditModel;

    public CasebookPhotoAdapter(List<CasebookPhotoListResp.Photo> data) {
        super(data);
        addItemType(0, R.layout.casebook_photo_item_group);
        addItemType(1, R.layout.casebook_photo_item);
    }

    /**
     * Rebinds every row so each photo row's checkbox shows or hides at once.
     */
    public void setEditModel(boolean isEditModel) {
        this.isEditModel = isEditModel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CasebookPhotoListResp.Photo item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.name_tv, item.createTime);
        } else {
            helper.setText(R.id.name_tv, item.photoName);
            ImageView photoIV = helper.getView(R.id.photo_iv);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_prod_small);
            Glide.with(photoIV.getContext())
                    .load(item.photoUrl)
                    .apply(options)
                    .into(photoIV);
            helper.addOnClickListener(R.id.photo_iv);

            helper.setVisible(R.id.del_cb, isEditModel);
            CheckBox checkBox = helper.getView(R.id.del_cb);
            // Removes any listener left on this recycled checkbox first, so restoring the state
            // with setChecked does not write it back into checkMaps.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkMaps.get(helper.getLayoutPosition()));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the position when the box is toggled, so the entry lands on the row's
                    // current index.
                    checkMaps.put(helper.getAdapterPosition(), isChecked);
                }
            });
        }
    }

    /**
     * Collects the photoId of each checked position in list order, and returns an empty list if
     * none is checked.
     */
    public List<String> getSelected(){
        List<String> selFileIds = Lists.newArrayList();
        for(int i = 0; i < getItemCount(); i++){
            if(checkMaps.get(i)){
                selFileIds.add(getItem(i).photoId);
            }
        }

        return selFileIds;
    }
}
