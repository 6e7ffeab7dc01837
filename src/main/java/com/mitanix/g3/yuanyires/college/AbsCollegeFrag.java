package com.mitanix.g3.yuanyires.college;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitanix.g3.yuanyires.R;

/**
 * Web page of the college. The page calls the app through the JS object "android"
 * (postMessage(name[, arg])); each call is handed as a CollegeJSEvent to this page's own jsEvent,
 * on the main thread. Arguments: "detail_url" (the page; the subclass's detail_url when
 * absent), "title", "menuText".
 */
public abstract class AbsCollegeFrag extends Fragment {
    protected String detail_url;
    protected WebView mWebView;
    protected TextView titleTv;
    protected ImageView shareIv;
    private TextView backTv;
    private TextView menuTv;

    /**
     * The mini program page an address leads to: its "miniprogramPath" query parameter, or null.
     */
    public static String getMiniprogramPath(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        Uri uri = Uri.parse(address);
        return uri.isHierarchical() ? uri.getQueryParameter("miniprogramPath") : null;
    }

    protected abstract void gotoWx(String path);

    public abstract void jsEvent(CollegeJSEvent event);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.college_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.web_view);
        titleTv = view.findViewById(R.id.title_tv);
        shareIv = view.findViewById(R.id.share_iv);
        backTv = view.findViewById(R.id.back_tv);
        menuTv = view.findViewById(R.id.menu_tv);
        onInitView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onInitView() {
        Bundle args = getArguments();
        if (args != null) {
            if (!TextUtils.isEmpty(args.getString("detail_url"))) {
                detail_url = args.getString("detail_url");
            }
            titleTv.setText(args.getString("title"));
            String menuText = args.getString("menuText");
            if (!TextUtils.isEmpty(menuText)) {
                menuTv.setText(menuText);
                menuTv.setVisibility(View.VISIBLE);
                menuTv.setOnClickListener(v -> jsEvent(new CollegeJSEvent("menuClick")));
            }
            // A page of its own (not a tab): the back arrow walks the web history, then closes.
            backTv.setVisibility(View.VISIBLE);
            backTv.setOnClickListener(v -> {
                if (!onBackPressed()) {
                    requireActivity().finish();
                }
            });
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String path = getMiniprogramPath(url);
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                gotoWx(path);
                return true;
            }
        });
        mWebView.loadUrl(detail_url);
    }

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    /**
     * Goes one page back in the web history; false when there is none.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * The simple class name, which hosts use as the fragment's tag (e.g. "CollegeFrag").
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    private class JsBridge {
        @JavascriptInterface
        public void postMessage(String name) {
            mWebView.post(() -> jsEvent(new CollegeJSEvent(name)));
        }

        @JavascriptInterface
        public void postMessage(String name, String arg) {
            mWebView.post(() -> jsEvent(new CollegeJSEvent(name, arg)));
        }
    }
}
