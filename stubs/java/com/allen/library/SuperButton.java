// Stand-in for com.allen.library's SuperButton (library not served): a Button whose background is a rounded solid shape from its attributes.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.mitanix.g3.yuanyi.doctor.R;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        if (ta.hasValue(R.styleable.SuperButton_sSolidColor)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(ta.getColor(R.styleable.SuperButton_sSolidColor, 0));
            shape.setCornerRadius(ta.getDimension(R.styleable.SuperButton_sCornersRadius, 0));
            setBackground(shape);
        }
        ta.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
