package com.mitanix.g3.yuanyires;

import android.os.Bundle;
import android.webkit.WebView;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.Config;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;

/**
 * An agreement page of the backend: its "type" (e.g. "3", the user agreement), titled by "tile".
 */
public class ProtocolAty extends BaseToolBarActivity<BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yres_webview_aty);
        setTitle(getIntent().getStringExtra("tile"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(Config.URL + "statichtml/protocol.html?type=" + getIntent().getStringExtra("type"));
    }
}
