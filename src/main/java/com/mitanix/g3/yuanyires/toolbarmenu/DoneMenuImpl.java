/*
 * Gives a toolbar a single text view, 15sp and centered, created in onCreateView from the stored
 * text. The click handler reads the listener field at tap time and skips the call when it is null,
 * so setOnClickListener works before or after the view exists.
 */
package com.mitanix.g3.yuanyires.toolbarmenu;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;

/**
 * One text button at the end of the toolbar ("完成" unless set).
 */
public class DoneMenuImpl implements ToolMenuDelegate {
    private String text = "完成";
    private View.OnClickListener onClickListener;
    private TextView doneTv;

    public DoneMenuImpl setText(String text) {
        this.text = text;
        // Before onCreateView doneTv is null, so only the field changes and the view picks the
        // text up when it is created; afterwards the live view is updated as well.
        if (doneTv != null) {
            doneTv.setText(text);
        }
        return this;
    }

    public DoneMenuImpl setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public TextView getDoneTv() {
        return doneTv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup toolbar) {
        doneTv = new TextView(inflater.getContext());
        doneTv.setText(text);
        doneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        doneTv.setGravity(Gravity.CENTER);
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        doneTv.setPadding(pad, 0, pad, 0);
        doneTv.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return doneTv;
    }
}
