/*
 * Lets the user create or edit one follow-up item of a visit plan and passes the result to
 * VisitPlanCreateAddPresenter. onCreate reads the plan id. In edit mode it also reads a serialized
 * item, whose id, content, type and day fill the form and reveal the delete button. Type and
 * period are picked in single-choice dialogs that store Dict values in typeDict and timeDict and
 * refresh the labels through updateInfo. The toolbar button checks the choices and the content
 * before calling addOrModify; after a successful submit or delete the screen posts an update event
 * on the default EventBus and finishes.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.event.VisitPlanFollowUpItemUpdateEvent;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter.VisitPlanCreateAddPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpDetailResp;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建编辑
 */
public class VisitPlanFollowUpItemAddActivity extends BaseToolBarActivity<VisitPlanCreateAddPresenter> implements VisitPlanCreateAddPresenter.VisitPlanCreateAddView {
    public static final String ITEM = "item";
    public static final String PLAN_ID = "planId";
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_type)
    SuperTextView mType;
    @BindView(R.id.tv_time)
    SuperTextView mTime;
    @BindView(R.id.delete_plan)
    TextView mTvDelete;
    Unbinder mUnbinder;
    /**
     * Selected follow-up type and period; each stays null until picked or filled from an item, and
     * the confirm button refuses to submit while either is null. Their dictid values are what
     * addOrModify receives.
     */
    Dict typeDict;
    Dict timeDict;
    protected AndroidNextInputs inputs;

    @Override
    public VisitPlanCreateAddPresenter createPresenter() {
        return new VisitPlanCreateAddPresenter(this);
    }

    private FollowUpDetailResp.PlanList item;
    private String planId;
    /**
     * Null when creating a new item, so addOrModify then gets a null item id; set only from an
     * existing item, which is also the only case where delete can send a request.
     */
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_plan_create_add_activity);
        mUnbinder = ButterKnife.bind(this);
        setTitle("添加计划");
        mTvDelete.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(PLAN_ID)) {
                planId = intent.getStringExtra(PLAN_ID);
            }
            if (intent.hasExtra(ITEM)) {
                item = (FollowUpDetailResp.PlanList) intent.getSerializableExtra(ITEM);
                setTitle("修改计划");
                mTvDelete.setVisibility(View.VISIBLE);
                itemId = item.itemId;
                mEtContent.setText(item.content);
                // The type lookup may give null, leaving the label as laid out so the user must
                // pick a type again. The period Dict is rebuilt from the day value, e.g. day 7
                // gives id 7 and label 7天后, the same shape as the entries selectTimeDialog offers.
                typeDict = DictUtil.queryDict("followType", item.type);
                timeDict = new Dict(item.day, item.day + "天后");

                if (typeDict != null) {
                    mType.setRightString(typeDict.dictname);
                }

                if (timeDict != null) {
                    mTime.setRightString(timeDict.dictname);
                }
            }
        }
        // Content is the only field the inputs validator checks; a failed check shows its message
        // as a long toast.
        inputs = new AndroidNextInputs();
        inputs.add(mEtContent, StaticScheme.required().msgOnFail("请填写随访内容"));
        inputs.setMessageDisplay(((input, message) -> {
            ToastUtils.showLong(message);
        }));
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }


    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText("确定")
                .setOnClickListener(v -> {
                    // Checks run in a fixed order: type, then period, then the required content.
                    // Only the first failure is reported, and nothing is sent until all pass.
                    if (typeDict == null) {
                        ToastUtils.showLong("请选择随访类型");
                    } else if (timeDict == null) {
                        ToastUtils.showLong("请选择随访周期");
                    } else {
                        if (inputs.test()) {
                            presenter.addOrModify(planId, itemId, typeDict.dictid, timeDict.dictid, mEtContent.getText().toString());
                        }
                    }

                });
    }

    @OnClick({R.id.tv_type, R.id.tv_time, R.id.delete_plan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                selectTypeDialog();
                break;
            case R.id.tv_time:
                selectTimeDialog();
                break;
            case R.id.delete_plan:
                // The delete button is visible only in edit mode; the id check also stops a click
                // from sending a delete without an item id.
                if (!TextUtils.isEmpty(itemId)) {
                    presenter.delete(itemId);
                }
                break;
        }
    }

    private void selectTypeDialog() {
        Single2Dialog.getInstance((ArrayList<Dict>) DictUtil.query("followType")).setOnClickListener(new SingleDialog.OnClickListener() {
            @Override
            public void onItemClick(Dict t) {
                typeDict = t;
                updateInfo();
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    private void selectTimeDialog() {
        List<Dict> list = Lists.newArrayList();
        // Builds 30 choices whose id is the day count as text and whose label appends 天后, e.g. i =
        // 3 gives id "3" and label "3天后".
        for (int i = 1; i <= 30; i++) {
            list.add(new Dict(String.valueOf(i), i + "天后"));
        }
        Single2Dialog.getInstance((ArrayList<Dict>) list).setOnClickListener(new SingleDialog.OnClickListener() {
            @Override
            public void onItemClick(Dict t) {
                timeDict = t;
                updateInfo();
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    private void updateInfo() {
        if (typeDict != null) {
            mType.setRightString(typeDict.dictname);
        }
        if (timeDict != null) {
            mTime.setRightString(timeDict.dictname);
        }
        // Suggests a content sentence only when both choices exist, the type is not the one named
        // 其他, and the field is still empty, so text the user typed is never overwritten; e.g.
        // period 7天后 and type X fill in 请于7天后来医院X，并做相关检查等。
        if (typeDict != null && timeDict != null && !"其他".equals(typeDict.dictname) && TextUtils.isEmpty(mEtContent.getText().toString())) {
            mEtContent.setText(String.format("请于%s来医院%s，并做相关检查等。", timeDict.dictname, typeDict.dictname));
        }
    }

    @Override
    public void onSubmitSuccessful() {
        // The update event is posted before finish() closes the screen; a successful delete takes
        // the same path.
        EventBus.getDefault().post(new VisitPlanFollowUpItemUpdateEvent());
        finish();
    }

    @Override
    public void onDeleteSuccessful() {
        EventBus.getDefault().post(new VisitPlanFollowUpItemUpdateEvent());
        finish();
    }
}
