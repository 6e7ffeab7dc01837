/*
 * Shows a full-screen preview of an image URL in a plain Dialog that holds a single ImageView.
 */
package com.mitanix.g3.yuanyires.imagepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Photo helpers.
 */
public class ImagePickerUtils {

    /**
     * Shows the photo at url full screen; a tap closes it.
     */
    public static void preview(Context context, String url) {
        // The full-screen, no-title black theme lets the image cover the whole screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER keeps the whole image visible at its aspect ratio, with black bars around it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }
}
