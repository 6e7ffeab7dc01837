/*
 * Builds Glide request builders with options applied but not yet bound to a view; callers finish
 * them with into(). Photo requests take optional placeholder and error drawables plus optional
 * centre crop. Header requests take optional circle cropping, with or without a placeholder.
 */
package com.mitanix.g3.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide requests for photos (centre-cropped when crop) and head pictures (round when circle).
 */
public class GlideUtils {
    private static final GlideUtils SINGLETON = new GlideUtils();

    public static GlideUtils getSingleton() {
        return SINGLETON;
    }

    public RequestBuilder<Drawable> getPhotoDrawableRequestBuilder(String url, Context context, Integer placeholder, Integer error, boolean crop) {
        RequestOptions options = new RequestOptions();
        // A null or 0 resource id means no placeholder, since 0 is not a valid resource id. The
        // error image follows the same rule below.
        if (placeholder != null && placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != null && error != 0) {
            options = options.error(error);
        }
        if (crop) {
            // Without crop, the request keeps Glide's default scaling for the target view.
            options = options.centerCrop();
        }
        return Glide.with(context).load(url).apply(options);
    }

    public RequestBuilder<Drawable> getPhotoDrawableRequestBuilder(String url, Context context, Integer placeholder, Integer error) {
        // Same as the method above with crop off.
        return getPhotoDrawableRequestBuilder(url, context, placeholder, error, false);
    }

    public RequestBuilder<Drawable> getHeaderDrawableRequestBuilder(String url, Activity activity, int placeholder, boolean circle) {
        // The same drawable serves as placeholder and error image, so a failed load keeps showing
        // it.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (circle) {
            options = options.circleCrop();
        }
        return Glide.with(activity).load(url).apply(options);
    }

    public RequestBuilder<Drawable> getHeaderDrawableRequestBuilder(String url, Activity activity, boolean circle) {
        // Same as the overload above but with no placeholder or error drawable set.
        RequestOptions options = new RequestOptions();
        if (circle) {
            options = options.circleCrop();
        }
        return Glide.with(activity).load(url).apply(options);
    }
}
