/*
 * Shows a message with a cancel and an OK button. The message travels in the arguments bundle
 * under "msg", so it survives the fragment being recreated. The listener lives only in a field, so
 * after recreation it is null until set again. Both buttons go through onButton, which reports
 * which button was pressed and then closes the dialog.
 */
package com.mitanix.g3.yuanyires.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.g3.widget.dialog.OnClickListenerImpl;
import com.mitanix.g3.yuanyires.R;

/**
 * A message with 取消 and 确定, each reported to the listener (onNegativeClick / onPositiveClick).
 */
public class ConfirmDialog extends BaseDialog {
    private OnClickListenerImpl onClickListener;

    public static ConfirmDialog getInstance(Context context, String msg) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ConfirmDialog setOnClickListener(OnClickListenerImpl onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.yres_dialog_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.content_tv)).setText(getArguments().getString("msg"));
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> onButton(DialogInterface.BUTTON_NEGATIVE));
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> onButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * which is DialogInterface.BUTTON_NEGATIVE (-2) or BUTTON_POSITIVE (-1). The listener runs
     * before dismiss(), so getDialog() still returns the live dialog.
     */
    private void onButton(int which) {
        if (onClickListener != null) {
            onClickListener.onClick(getDialog(), which);
        }
        dismiss();
    }
}
