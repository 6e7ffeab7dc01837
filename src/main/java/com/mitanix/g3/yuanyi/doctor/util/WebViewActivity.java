/*
 * Opens a web page from the intent's extras in an embedded WebView with JavaScript on, and offers
 * a share action in the toolbar. onCreate reads url, title and content into fields before anything
 * else, so the share click built in getMenuDelegate can use them later. Back first walks the
 * WebView's page history and leaves the screen only when there is none.
 */
package com.mitanix.g3.yuanyi.doctor.util;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

/**
 * A web page ("url_key") under its title ("title_key"); the share action shares it with the
 * description "content_key".
 */
@Route(path = "/comm/route_web_view")
public class WebViewActivity extends BaseToolBarActivity {
    private WebView webView;
    private String url;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three extras are kept in fields because the share click reads title, content and url
        // long after onCreate has returned.
        url = getIntent().getStringExtra("url_key");
        title = getIntent().getStringExtra("title_key");
        content = getIntent().getStringExtra("content_key");
        setContentView(R.layout.yres_webview_aty);
        setTitle(title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText(getString(R.string.yr_share))
                .setOnClickListener(view -> ShareSDKUtil.initShareDialog(this, title, content, url).show(this));
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back while history remains, so the screen closes only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
