package com.mitanix.g3.yuanyires;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A form row where one value is typed (its hint names the row when empty).
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterString(CharSequence text) {
        setText(text);
    }

    public String getCenterString() {
        return getText().toString().trim();
    }
}
