// Stand-in for ShareSDK's Platform (the SDK and the share targets can't be had here): share(params) reports, on the main thread, to the listener set by then: onComplete with the shared fields.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private final String name;
    private volatile PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /**
     * Nothing is shared here. onComplete always follows on the main thread, with the params copied
     * into the result, and onError and onCancel are never called. ShareSDK hands the share to the
     * target app and can report an error or a cancel.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> result = new HashMap<>();
        result.put("title", params.getTitle());
        result.put("text", params.getText());
        result.put("url", params.getUrl());
        result.put("imageUrl", params.getImageUrl());
        result.put("shareType", params.getShareType());
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener l = listener;
            if (l != null) {
                l.onComplete(this, ACTION_SHARE, result);
            }
        });
    }
}
