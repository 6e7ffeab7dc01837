/*
 * Gives a toolbar a single centered, unscaled icon built in onCreateView; its click goes to
 * whichever listener is set at tap time, if there is one.
 */
package com.mitanix.g3.yuanyires.toolbarmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;

/**
 * One icon button at the end of the toolbar.
 */
public class IconMenuImpl implements ToolMenuDelegate {
    private int imageResId;
    private View.OnClickListener onClickListener;

    public IconMenuImpl setImageResource(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public IconMenuImpl setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup toolbar) {
        ImageView iconIv = new ImageView(inflater.getContext());
        // The resource id is read only here, so calling setImageResource after the view is built
        // does not change the icon shown.
        iconIv.setImageResource(imageResId);
        iconIv.setScaleType(ImageView.ScaleType.CENTER);
        // Converts 12dp of side padding to pixels, e.g. 24px at density 2.0.
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        iconIv.setPadding(pad, 0, pad, 0);
        iconIv.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return iconIv;
    }
}
