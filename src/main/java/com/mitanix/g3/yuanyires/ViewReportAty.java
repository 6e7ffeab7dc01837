/*
 * Shows a report web page from the intent's "url" extra in a JavaScript-enabled WebView, with the
 * title taken from "title_key".
 */
package com.mitanix.g3.yuanyires;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;

/**
 * Shows the report page at "url", titled by "title_key".
 */
public class ViewReportAty extends BaseToolBarActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yres_webview_aty);
        String title = getIntent().getStringExtra("title_key");
        // A missing or empty title falls back to the fixed default.
        setTitle(TextUtils.isEmpty(title) ? "评估报告" : title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The plain WebViewClient keeps followed links inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
