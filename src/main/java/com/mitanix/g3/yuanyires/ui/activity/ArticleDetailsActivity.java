/*
 * Shows an article passed as a Parcelable in "article_key". Its page loads in a WebView at url,
 * built from Config.URL and the article id. A collect toggle reflects the article's collStatus,
 * where "1" means collected. The toggle is first drawn from the extra, then redrawn when
 * queryArticleDetail returns a 200 response with a body, which replaces the article. Toggling
 * sends type "2" to cancel or "1" to add, and the local status changes only on success.
 */
package com.mitanix.g3.yuanyires.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mitanix.g3.Config;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.event.ArticleCollectionEvent;
import com.mitanix.g3.yuanyires.meta.req.AddOrCancelCollectionRep;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.service.DiscoverTask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * An article ("article_key") as its web page at url, with collect and share. Cancelling the
 * collection posts an ArticleCollectionEvent; sharing is the app's onShareClick.
 */
public abstract class ArticleDetailsActivity extends BaseToolBarActivity {
    protected String url;
    private ArticleResp article;
    private TextView collectTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_details_aty);
        setTitle("文章详情");
        article = getIntent().getParcelableExtra("article_key");
        url = Config.URL + "mcollege/article/detail/" + article.getArticleId();

        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        collectTv = findViewById(R.id.collect_tv);
        collectTv.setOnClickListener(v -> collect());
        findViewById(R.id.share_tv).setOnClickListener(v -> onShareClick(article));
        showCollect();

        DiscoverTask.queryArticleDetail(article.getArticleId())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Errors are only printed and non-200 answers are ignored, so the screen keeps
                    // the status taken from the extra.
                    if (TextUtils.equals("200", resp.resCode) && resp.response != null) {
                        article = resp.response;
                        showCollect();
                    }
                }, Throwable::printStackTrace);
    }

    private boolean isCollected() {
        return TextUtils.equals("1", article.getCollStatus());
    }

    private void showCollect() {
        collectTv.setText(isCollected() ? "已收藏" : "收藏");
        collectTv.setSelected(isCollected());
    }

    private void collect() {
        // The state is captured at tap time, so the request type and the success handling agree
        // even if the detail response replaces article in the meantime.
        final boolean cancel = isCollected();
        AddOrCancelCollectionRep rep = new AddOrCancelCollectionRep();
        rep.setArticleId(article.getArticleId());
        rep.setType(cancel ? "2" : "1");
        DiscoverTask.addOrCancelCollection(rep)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (TextUtils.equals("200", resp.resCode)) {
                        article.setCollStatus(cancel ? "0" : "1");
                        showCollect();
                        showMessage(cancel ? "已取消收藏" : "收藏成功");
                        if (cancel) {
                            // The event is posted only on cancel, and it carries the article with
                            // its status already set to "0".
                            EventBus.getDefault().post(new ArticleCollectionEvent(article));
                        }
                    } else {
                        showMessage(resp.resMsg);
                    }
                }, error -> showMessage("操作失败"));
    }

    protected abstract void onShareClick(ArticleResp item);
}
