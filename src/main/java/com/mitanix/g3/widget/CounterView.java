/*
 * A text view that counts down. start() saves the current text, disables the view and runs a
 * 60-second CountDownTimer that ticks once a second, rewriting the text on each tick. stop() is
 * reached from the finish callback or by a direct call; it cancels the timer and restores the text
 * and the enabled state. The timer field is the running flag, so a second start() during a
 * countdown is ignored.
 */
package com.mitanix.g3.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "send code" button: start() disables it and counts 60 seconds down as
 * prefix + seconds + suffix, then restores its text.
 */
public class CounterView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private String prefix = "";
    private String suffix = "s";
    private CharSequence originalText;
    private CountDownTimer timer;

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public void start() {
        if (timer != null) {
            return;
        }
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59001 ms gives (59001 + 999) /
                // 1000 = 60, so the first tick shows the full count rather than 59.
                setText(prefix + ((millisUntilFinished + 999) / 1000) + suffix);
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(originalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the timer, so ticks stop touching the detached view; the text and enabled
        // state are left as they are.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
