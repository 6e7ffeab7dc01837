/*
 * Gives each dialog a shared frame; a subclass only names its layout. onCreate sets a no-title
 * style, onCreateView inflates getContentView(), and onStart sizes and places the window.
 * getWidth() and getGravity() are hooks a subclass overrides; Single2Dialog, for example, turns
 * them into a full-width sheet at the bottom.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog showing the layout of getContentView(), getWidth() wide, placed by getGravity().
 */
public abstract class BaseDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    protected abstract int getContentView();

    protected int getWidth() {
        // Eighty percent of the screen width in pixels. A 1080 px wide screen gives 864.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, or it has no effect. Passing 0
        // as the theme keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. The window is sized here
        // rather than in onCreate because it only exists once the dialog is built.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Height always wraps the content. Width is either a pixel count or a LayoutParams
            // constant such as MATCH_PARENT, whichever getWidth() returns.
            window.setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
    }
}
