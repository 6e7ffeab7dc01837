/*
 * Gives a toolbar a horizontal row of two text buttons built in onCreateView from the stored
 * texts. Each button gets a small lambda that looks up its own listener field when tapped, so
 * listeners may be set or replaced after the view exists. The texts are read only at creation, so
 * later setBtn1Text or setBtn2Text calls leave buttons already built unchanged.
 */
package com.mitanix.g3.yuanyires.toolbarmenu;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;

/**
 * Two text buttons side by side at the end of the toolbar.
 */
public class TwoBtnMenuImpl implements ToolMenuDelegate {
    private String btn1Text;
    private String btn2Text;
    private View.OnClickListener onClickListener1;
    private View.OnClickListener onClickListener2;

    public TwoBtnMenuImpl setBtn1Text(String btn1Text) {
        this.btn1Text = btn1Text;
        return this;
    }

    public TwoBtnMenuImpl setBtn2Text(String btn2Text) {
        this.btn2Text = btn2Text;
        return this;
    }

    public TwoBtnMenuImpl setOnClickListener1(View.OnClickListener onClickListener1) {
        this.onClickListener1 = onClickListener1;
        return this;
    }

    public TwoBtnMenuImpl setOnClickListener2(View.OnClickListener onClickListener2) {
        this.onClickListener2 = onClickListener2;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup toolbar) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Each button is as wide as its text and takes the full height of the row.
        layout.addView(button(layout, btn1Text, v -> {
            if (onClickListener1 != null) {
                onClickListener1.onClick(v);
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(button(layout, btn2Text, v -> {
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Builds one 15sp centered label with 12dp side padding (24px at density 2.0) and the given
     * click handler.
     */
    private TextView button(ViewGroup parent, String text, View.OnClickListener listener) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setOnClickListener(listener);
        return tv;
    }
}
