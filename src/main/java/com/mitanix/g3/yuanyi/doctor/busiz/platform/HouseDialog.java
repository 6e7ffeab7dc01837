/*
 * Dialog that binds its views with ButterKnife in onCreateView and fills the text with the door
 * code from the saved doctor info, or "--" when there is none. The unbinder created there is
 * released in onDestroyView. onViewClicked reports a positive-button click with this dialog to the
 * listener, if one is set, and then dismisses.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

/**
 * Shows the doctor's door code; the button reports the click to the listener and closes.
 */
public class HouseDialog extends BaseDialog {
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * Set in onCreateView and released in onDestroyView, so that order of calls is required.
     */
    Unbinder unbinder;
    private DialogInterface.OnClickListener onClickListener;

    @Override
    protected int getContentView() {
        return R.layout.house_dialog;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        DoctorInfo doctorInfo = SessionYY.getDoctorInfo();
        // The code, or "--", is formatted into the R.string.house_content text.
        contentTv.setText(getString(R.string.house_content, doctorInfo == null ? "--" : doctorInfo.getDoorCode()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked() {
        if (onClickListener != null) {
            // The listener receives the underlying Dialog and BUTTON_POSITIVE. With no listener
            // the dialog just closes.
            onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }
}
