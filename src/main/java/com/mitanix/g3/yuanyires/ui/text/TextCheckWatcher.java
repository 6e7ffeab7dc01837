/*
 * Forwards every finished edit of a field to one InputChecker along with an int tag, so a single
 * checker can validate several fields.
 */
package com.mitanix.g3.yuanyires.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each new text of a field, with the field's tag, to an InputChecker.
 */
public class TextCheckWatcher implements TextWatcher {
    private int tag;
    private InputChecker checker;

    public interface InputChecker {
        void check(int tag, String text);
    }

    public TextCheckWatcher(int tag, InputChecker checker) {
        this.tag = tag;
        this.checker = checker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change, including text set from code, and passes a String copy of the
        // editable.
        checker.check(tag, s.toString());
    }
}
