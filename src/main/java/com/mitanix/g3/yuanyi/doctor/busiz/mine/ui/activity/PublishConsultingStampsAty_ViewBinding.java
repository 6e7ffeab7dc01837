/*
 * Binds three views of the activity's layout into its fields and clears them again. The
 * one-argument constructor looks the views up under the window's decor view, and the two-argument
 * one under any given root. Each lookup fails at once if the id is missing or has another type.
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitanix.g3.yuanyi.doctor.R;

public class PublishConsultingStampsAty_ViewBinding implements Unbinder {
    private PublishConsultingStampsAty target;

    public PublishConsultingStampsAty_ViewBinding(PublishConsultingStampsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishConsultingStampsAty_ViewBinding(PublishConsultingStampsAty target, View source) {
        this.target = target;

        target.qrIv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qrIv'", ImageView.class);
        target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", ImageView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishConsultingStampsAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrIv = null;
        target.mask = null;
        target.mTvSubmit = null;
    }
}
