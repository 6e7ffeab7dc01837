/*
 * Shows a message with a single button that closes it. The text comes from the arguments under
 * "msg".
 */
package com.mitanix.g3.yuanyires.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.yuanyires.R;

/**
 * A message with one 确定 button that closes it.
 */
public class ConfirmSingleDialog extends BaseDialog {

    /**
     * Only this factory sets the arguments that onViewCreated reads. A dialog built with plain new
     * has none.
     */
    public static ConfirmSingleDialog getInstance(String msg) {
        ConfirmSingleDialog dialog = new ConfirmSingleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_dialog_confirm_single;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.content_tv)).setText(getArguments().getString("msg"));
        // No listener is involved; the button just dismisses the dialog.
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> dismiss());
    }
}
