/*
 * Lets the user type a plan name and passes it to whatever is listening on the default EventBus.
 * Tapping the toolbar's done button with text posts a VisitPlanCreateEditNameEvent carrying that
 * text and closes the screen. With an empty field it only shows a toast. The clear icon empties
 * the field.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.event.VisitPlanCreateEditNameEvent;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import org.greenrobot.eventbus.EventBus;

public class VisitPlanCreateEditNameActivity extends BaseToolBarActivity {

    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.clear_stv)
    ImageView clearStv;
    Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan_create_edit_name);
        // The Unbinder is kept only so that onDestroy can release the bound fields, which stay
        // usable until then.
        mUnbinder = ButterKnife.bind(this);
        setTitle("计划名称");
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared before super.onDestroy(), and the bound view fields are null
        // afterwards.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("完成").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty rejects only zero-length text, so a name made of spaces passes
                // and is posted as typed.
                if (TextUtils.isEmpty(inputEt.getText().toString())) {
                    ToastUtils.showLong("请填写计划名称");
                } else {
                    VisitPlanCreateEditNameEvent event = new VisitPlanCreateEditNameEvent();
                    event.name = inputEt.getText().toString();
                    // The post comes before finish(), so subscribers already registered on the
                    // default bus, such as the plan screen, receive the name while this screen
                    // still exists.
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.clear_stv)
    public void onViewClicked() {
        inputEt.setText("");
    }
}
