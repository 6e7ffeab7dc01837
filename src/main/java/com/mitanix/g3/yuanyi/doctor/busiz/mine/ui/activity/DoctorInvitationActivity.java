/*
 * Shares an invitation link, with a title and text chosen by typeText: the "同行" type gets the peer
 * wording and every other type gets the patient wording. The dialog is built on the first call and
 * reused after that, so the wording chosen then stays.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.dialog.ShareDialog;
import com.mitanix.g3.yuanyires.settings.InvitationAty;

public class DoctorInvitationActivity extends InvitationAty {

    private ShareDialog shareDialog;

    @Override
    public void share() {
        if (shareDialog == null) {
            if ("同行".equals(typeText)) {
                shareDialog = ShareSDKUtil.initShareDialog(this, "邀请同行", "邀请同行：医生线上移动工作室！", url, false, true);
            } else {
                shareDialog = ShareSDKUtil.initShareDialog(this, "邀请患者", "邀请患者：开启您的康复之旅！", url, false, true);
            }
        }
        shareDialog.show(this);
    }
}
