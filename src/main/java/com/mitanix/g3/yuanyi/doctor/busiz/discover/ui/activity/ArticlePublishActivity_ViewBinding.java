/*
 * Binds the four views of ArticlePublishActivity to its fields by id, failing with the field's
 * name if a view is missing or has another type, and clears them again on unbind.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mitanix.g3.yuanyi.doctor.R;

import org.wordpress.aztec.AztecText;

public class ArticlePublishActivity_ViewBinding implements Unbinder {
    private ArticlePublishActivity target;

    public ArticlePublishActivity_ViewBinding(ArticlePublishActivity target) {
        // The one-argument form looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ArticlePublishActivity_ViewBinding(ArticlePublishActivity target, View source) {
        this.target = target;

        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.atContent = Utils.findRequiredViewAsType(source, R.id.at_content, "field 'atContent'", AztecText.class);
        target.snplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'snplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArticlePublishActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.atContent = null;
        target.snplMomentAddPhotos = null;
        target.rvTag = null;
    }
}
