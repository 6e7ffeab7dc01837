/*
 * Binds the publish screen's four views. Each required view is found by id under the source view,
 * cast to its type and assigned to the matching activity field; unbind nulls those fields and
 * forgets the activity.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mitanix.g3.yuanyi.doctor.R;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
    private DynamicPublishActivity target;

    public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
        // When only the activity is given, the window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and names
        // the field in its message.
        target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvPhotosNum = Utils.findRequiredViewAsType(source, R.id.tv_photos_num, "field 'tvPhotosNum'", TextView.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicPublishActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.snplMomentAddPhotos = null;
        target.etContent = null;
        target.tvPhotosNum = null;
        target.rvTag = null;
    }
}
