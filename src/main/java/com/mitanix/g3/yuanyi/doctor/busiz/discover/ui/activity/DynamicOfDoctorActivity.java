/*
 * Same inherited dynamic list screen, with only the share action replaced by a dialog built from
 * the chosen post.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.ui.activity.DynamicDetailListActivity;

public class DynamicOfDoctorActivity extends DynamicDetailListActivity {

    @Override
    public void onShareClick(DynamicBean dynamicBean) {
        // The post's name, content and attachment URL fill the dialog before it is shown.
        ShareSDKUtil.initShareDialog(this, dynamicBean.getName()
                , dynamicBean.getContent(), dynamicBean.getAttUrl())
                .show(this);
    }
}
