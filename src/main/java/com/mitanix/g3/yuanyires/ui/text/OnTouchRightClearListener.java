/*
 * Touch listener that empties an EditText when a finger lifts over its right compound drawable.
 */
package com.mitanix.g3.yuanyires.ui.text;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Clears the field when its right compound drawable is tapped.
 */
public class OnTouchRightClearListener implements View.OnTouchListener {
    private EditText editText;

    public OnTouchRightClearListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable; when none is set it is null and
        // clearing is skipped.
        Drawable right = editText.getCompoundDrawables()[2];
        // The hit zone is the drawable's width inside the right padding: with width 300, padding
        // 10 and drawable 40, x from 250 up clears. Returning false for other touches leaves
        // normal editing alone.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= editText.getWidth() - editText.getPaddingRight() - right.getBounds().width()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
