// Stand-in for com.allen.library's SuperTextView (library not served): a row with left icon, left top/middle/bottom texts, a center text, right top/middle/bottom texts and a right icon.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.mitanix.g3.yuanyi.doctor.R;

public class SuperTextView extends RelativeLayout {

    private final ImageView leftIconIV;
    private final ImageView rightIconIV;
    private final TextView leftTopTextView;
    private final TextView leftTextView;
    private final TextView leftBottomTextView;
    private final TextView centerTextView;
    private final TextView rightTopTextView;
    private final TextView rightTextView;
    private final TextView rightBottomTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = dp(15);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);

        leftIconIV = new ImageView(context);
        leftIconIV.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftIconIV, lp);

        rightIconIV = new ImageView(context);
        rightIconIV.setId(View.generateViewId());
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightIconIV, lp);

        LinearLayout leftBox = column(Gravity.START);
        leftTopTextView = text(leftBox, 0xFF373737, sp(15));
        leftTextView = text(leftBox, 0xFF373737, sp(15));
        leftBottomTextView = text(leftBox, Color.GRAY, sp(13));
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftIconIV.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = dp(8);
        addView(leftBox, lp);

        LinearLayout rightBox = column(Gravity.END);
        rightTopTextView = text(rightBox, 0xFF373737, sp(15));
        rightTextView = text(rightBox, 0xFF373737, sp(15));
        rightBottomTextView = text(rightBox, Color.GRAY, sp(13));
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, rightIconIV.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = dp(8);
        addView(rightBox, lp);

        LinearLayout centerBox = column(Gravity.CENTER);
        centerTextView = text(centerBox, 0xFF373737, sp(15));
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerBox, lp);

        // Only sLeftTextString and sRightTextString are read from XML here, and every other
        // SuperTextView attribute is ignored. The library's SuperTextView also applies attributes
        // such as sCenterTextString and sLeftIconRes. Here, icons and the other texts can only be
        // set through the setters.
        setLeftTopString(null);
        setLeftString(ta.getString(R.styleable.SuperTextView_sLeftTextString));
        setLeftBottomString(null);
        setRightTopString(null);
        setRightString(ta.getString(R.styleable.SuperTextView_sRightTextString));
        setRightBottomString(null);
        ta.recycle();
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }
    }

    private LinearLayout column(int gravity) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(gravity);
        return box;
    }

    private TextView text(LinearLayout box, int color, int sizePx) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        box.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private static void setOptional(TextView tv, CharSequence value) {
        tv.setText(value);
        tv.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public SuperTextView setLeftTopString(CharSequence value) {
        setOptional(leftTopTextView, value);
        return this;
    }

    public SuperTextView setLeftString(CharSequence value) {
        leftTextView.setText(value);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence value) {
        setOptional(leftBottomTextView, value);
        return this;
    }

    public SuperTextView setCenterString(CharSequence value) {
        centerTextView.setText(value);
        return this;
    }

    public SuperTextView setRightTopString(CharSequence value) {
        setOptional(rightTopTextView, value);
        return this;
    }

    public SuperTextView setRightString(CharSequence value) {
        rightTextView.setText(value);
        return this;
    }

    public SuperTextView setRightBottomString(CharSequence value) {
        setOptional(rightBottomTextView, value);
        return this;
    }

    public String getLeftTopString() {
        return leftTopTextView.getText().toString();
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public TextView getLeftTopTextView() {
        return leftTopTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getLeftIconIV() {
        return leftIconIV;
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    public SuperTextView setRightIcon(@DrawableRes int resId) {
        if (resId == 0) {
            rightIconIV.setImageDrawable(null);
        } else {
            rightIconIV.setImageResource(resId);
        }
        return this;
    }

    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }
}
