/*
 * Bottom sheet of chat actions tied to one conversation. getInstance stores the conversation id in
 * the arguments, and onViewCreated reads it back. ButterKnife binds the buttons in onCreateView
 * and unbinds them in onDestroyView. Each action button posts an LCIMInputBottomBarEvent on the
 * default EventBus, carrying its own numeric code and the conversation id, then closes the dialog.
 * Whatever subscribes to that event does the actual work.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.leancloud.chatkit.event.LCIMInputBottomBarEvent;

import com.allen.library.SuperTextView;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class ChatDialog extends BaseDialog {

    @Override
    protected int getContentView() {
        return R.layout.dialog_chat;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @BindView(R.id.cancel_stv)
    SuperTextView cancelStv;
    @BindView(R.id.report_stv)
    SuperTextView reportStv;
    @BindView(R.id.record_stv)
    SuperTextView recordStv;
    @BindView(R.id.take_stv)
    SuperTextView takeStv;
    @BindView(R.id.solution_stv)
    SuperTextView solutionStv;
    Unbinder unbinder;
    /**
     * Read from the arguments in onViewCreated, so it is null until then.
     */
    String conversationID;


    /**
     * Creates the dialog through arguments rather than a constructor field, so the id is restored
     * when the system recreates the fragment.
     */
    public static ChatDialog getInstance(String conversationID) {
        ChatDialog contentDialog = new ChatDialog();
        Bundle bundle = new Bundle();
        bundle.putString("conversationID", conversationID);
        contentDialog.setArguments(bundle);
        return contentDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the dialog was built without getInstance, because getArguments would then be
        // null.
        conversationID = getArguments().getString("conversationID");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class inflates the view, so the view must be non-null here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // 解除绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; called once per bind, since unbinding twice
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_stv, R.id.report_stv, R.id.take_stv, R.id.record_stv, R.id.solution_stv, R.id.coupon_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_stv:
                // The event carries the numeric code and the conversation id; the subscriber tells
                // the actions apart by the code.
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(17, conversationID));
                dismiss();
                break;
            case R.id.take_stv:
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(1, conversationID));
                dismiss();
                break;
            case R.id.record_stv:
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(18, conversationID));
                dismiss();
                break;
            case R.id.solution_stv:
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(5, conversationID));
                dismiss();
                break;
            case R.id.coupon_stv:
                EventBus.getDefault().post(new LCIMInputBottomBarEvent(19, conversationID));
                dismiss();
                break;
            // Cancel only closes the dialog and posts no event.
            case R.id.cancel_stv:
                dismiss();
                break;
        }
    }
}
