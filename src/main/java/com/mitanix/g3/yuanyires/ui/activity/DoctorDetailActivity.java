/*
 * Builds a doctor's page for the "did" extra, titled with the "name" extra or 医生主页 when that is
 * empty. onCreate wires the views and the article list and draws the follow button as not
 * followed. It then starts two independent requests: homepage fills in the profile and the real
 * follow state, and positedArticle fills the articles list behind the adapter. Following and
 * unfollowing go through addOrCancelAttention, and the attention flag flips only on a 200
 * response.
 */
package com.mitanix.g3.yuanyires.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelAttentionResp;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.meta.resp.DoctorHomePage;
import com.mitanix.g3.yuanyires.service.DoctorTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's page ("did", "name"): the doctor's profile, following them, and their articles.
 */
public class DoctorDetailActivity extends BaseToolBarActivity {
    /**
     * This is the list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<ArticleResp> articles = new ArrayList<>();
    private String did;
    /**
     * The follow state shown on the button; it stays false until homepage says otherwise.
     */
    private boolean attention;
    private TextView nameTv;
    private TextView hospitalTv;
    private TextView goodAtTv;
    private TextView profileTv;
    private Button attentionBtn;
    private BaseQuickAdapter<ArticleResp, BaseViewHolder> adapter;

    /**
     * Starts this screen with the two extras that onCreate reads.
     */
    public static void openActivity(Context context, String did, String name) {
        context.startActivity(new Intent(context, DoctorDetailActivity.class)
                .putExtra("did", did)
                .putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_detail_aty);
        did = getIntent().getStringExtra("did");
        String name = getIntent().getStringExtra("name");
        setTitle(TextUtils.isEmpty(name) ? "医生主页" : name);
        nameTv = findViewById(R.id.name_tv);
        hospitalTv = findViewById(R.id.hospital_tv);
        goodAtTv = findViewById(R.id.good_at_tv);
        profileTv = findViewById(R.id.profile_tv);
        attentionBtn = findViewById(R.id.attention_btn);
        attentionBtn.setOnClickListener(v -> toggleAttention());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ArticleResp, BaseViewHolder>(R.layout.item_college_article, articles) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleResp article) {
                helper.setText(R.id.title_tv, article.getTitle())
                        .setText(R.id.time_tv, article.getTime());
                // Each tap routes to the article details path with the row's ArticleResp under
                // "article_key", the same key ArticleDetailsActivity reads.
                helper.itemView.setOnClickListener(v -> ARouter.getInstance()
                        .build("/doctor/doctor_article_details")
                        .withParcelable("article_key", article)
                        .navigation(DoctorDetailActivity.this));
            }
        };
        recyclerView.setAdapter(adapter);
        // Draws the default state before any request returns, so the button shows 关注 until
        // homepage answers.
        showAttention();
        loadHomePage();
        loadArticles();
    }

    /**
     * Each call makes a fresh request carrying only the did. The homepage request uses it
     * directly, and the article request uses it wrapped in BaseRequestYY.
     */
    private DoctorReq doctorReq() {
        DoctorReq req = new DoctorReq();
        req.setDid(did);
        return req;
    }

    private void loadHomePage() {
        DoctorTask.homepage(doctorReq())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (TextUtils.equals("200", resp.resCode) && resp.response != null) {
                        DoctorHomePage page = resp.response;
                        nameTv.setText(page.getName());
                        hospitalTv.setText(page.getHospital());
                        List<String> goodAt = new ArrayList<>();
                        // goodAt is resolved through DictUtil to Dicts whose names are joined with
                        // commas; for example, two matches named A and B show as "A,B".
                        for (Dict dict : DictUtil.queryArticleList(page.getGoodAt())) goodAt.add(dict.dictname);
                        goodAtTv.setText(TextUtils.join(",", goodAt));
                        profileTv.setText(page.getProfile());
                        // "1" means followed; any other value, null included, means not followed.
                        attention = TextUtils.equals("1", page.getAttentionStatus());
                        showAttention();
                    } else {
                        showMessage(resp.resMsg);
                    }
                }, error -> showMessage("加载失败"));
    }

    private void loadArticles() {
        BaseRequestYY<DoctorReq> req = new BaseRequestYY<>();
        req.request = doctorReq();
        DoctorTask.positedArticle(req)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Articles are replaced only on a 200 response with a body; errors are printed
                    // and leave the list as it was.
                    if (TextUtils.equals("200", resp.resCode) && resp.response != null) {
                        articles.clear();
                        articles.addAll(resp.response);
                        adapter.notifyDataSetChanged();
                    }
                }, Throwable::printStackTrace);
    }

    private void showAttention() {
        attentionBtn.setText(attention ? "已关注" : "关注");
    }

    private void toggleAttention() {
        // Captured at tap time: when true the request is type "2" (unfollow), otherwise type "1"
        // (follow), and on success the flag becomes the opposite of this value.
        final boolean cancel = attention;
        AddOrCancelAttentionResp req = new AddOrCancelAttentionResp();
        req.setDid(did);
        req.setType(cancel ? "2" : "1");
        DoctorTask.addOrCancelAttention(req)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (TextUtils.equals("200", resp.resCode)) {
                        attention = !cancel;
                        showAttention();
                        showMessage(cancel ? "已取消关注" : "关注成功");
                    } else {
                        // On a non-200 answer the flag stays as it was and the server's resMsg is
                        // shown.
                        showMessage(resp.resMsg);
                    }
                }, error -> showMessage("操作失败"));
    }
}
