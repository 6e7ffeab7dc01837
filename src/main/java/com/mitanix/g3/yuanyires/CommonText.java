package com.mitanix.g3.yuanyires;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A form row showing one value (its hint names the row when empty), usually tapped to pick it.
 */
public class CommonText extends AppCompatTextView {

    public CommonText(Context context) {
        super(context);
    }

    public CommonText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterString(CharSequence text) {
        setText(text);
    }

    public String getCenterString() {
        return getText().toString();
    }
}
