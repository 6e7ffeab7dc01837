/*
 * Toggles an EditText between masked and plain password display from a compound button's checked
 * state, keeping the cursor at the end of the text.
 */
package com.mitanix.g3.yuanyires.ui.text;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Shows the password in plain text while the box is checked, hidden otherwise.
 */
public class OnCheckedChangePswListener implements CompoundButton.OnCheckedChangeListener {
    private EditText editText;

    public OnCheckedChangePswListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editText.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character and typing continues at the end.
        editText.setSelection(editText.getText().length());
    }
}
