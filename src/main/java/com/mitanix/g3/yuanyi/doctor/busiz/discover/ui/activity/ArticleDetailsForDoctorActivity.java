/*
 * Article detail screen at the doctor routing path; it reuses the shared detail activity and
 * replaces only its share action with a share dialog built from the article.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.ui.activity.ArticleDetailsActivity;

@Route(path = "/doctor/doctor_article_details")
public class ArticleDetailsForDoctorActivity extends ArticleDetailsActivity {


    @Override
    protected void onShareClick(ArticleResp item) {
        String describe = item.getSynopsis();
        // An empty or null synopsis falls back to a fixed share description, so the dialog always
        // gets some text; url is inherited from the parent screen.
        if (TextUtils.isEmpty(describe)) {
            describe = "文章分享";
        }

        ShareSDKUtil.initShareDialog(this, item.getTitle(), describe, url, true)
                .show(this);
    }
}
