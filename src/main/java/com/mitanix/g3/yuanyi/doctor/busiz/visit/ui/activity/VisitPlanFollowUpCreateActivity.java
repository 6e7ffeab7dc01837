/*
 * Creates or edits a follow-up plan: its name, start time, illness, illness condition and a list
 * of plan items. Without a pian_id extra the screen starts empty. With one, it asks the presenter
 * for the plan detail, and onShowFollowUpDetail fills the fields and the list. The toolbar button
 * checks the four fields, then calls createFollowUp until a detail or create response is held, and
 * modifyFollowUp after that. The pickers store their choices in planTime and the two Dict fields
 * and redraw the labels through updateInfo. EventBus events reload the detail after an item
 * changes and set the name from the name editor.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.util.DateUtil;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.event.VisitPlanCreateEditNameEvent;
import com.mitanix.g3.yuanyi.doctor.busiz.event.VisitPlanFollowUpItemUpdateEvent;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter.VisitPlanCreatePresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.adapter.VisitPlanCreateFollowUpListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpDetailResp;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VisitPlanFollowUpCreateActivity extends BaseToolBarActivity<VisitPlanCreatePresenter>
        implements VisitPlanCreatePresenter.VisitPlanCreateView {
    @BindView(R.id.et_name)
    EditText mEtPlanName;
    @BindView(R.id.tv_time)
    SuperTextView mTvPlanTime;
    @BindView(R.id.tv_illness)
    SuperTextView mTvIllness;
    @BindView(R.id.tv_illness_condition)
    SuperTextView mTvIllnessCondition;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Copied from the extras in onCreate. cid is sent on create. planId identifies the plan for
     * loading the detail, modifying it and opening item screens. cname starts the name built from
     * the start time.
     */
    private String cid;
    private String planId;
    private String cname;

    VisitPlanCreateFollowUpListAdapter mAdapter;

    /**
     * The list handed to the adapter. Its rows are replaced as a whole when a detail response
     * brings a planList.
     */
    List<FollowUpDetailResp.PlanList> mPlanList = new ArrayList<>();

    /**
     * Holds the start time as yyyy-MM-dd HH:mm:ss. It stays empty until picked or loaded, and
     * while empty it blocks submit.
     */
    String planTime;
    Dict planIllnessDirt, planIllnessConditionDirt;
    /**
     * Holds the last detail or create response. Whether it is set, not planId, decides between
     * create and modify on submit.
     */
    FollowUpDetailResp mFollowUpDetailResp;
    Unbinder mUnbinder;
    @BindView(R.id.add_plan)
    TextView mAddPlan;

    /**
     * Extra keys offered to callers; onCreate reads the same strings as literals.
     */
    public final static String C_ID = "cid";
    public final static String PIAN_ID = "pian_id";
    public final static String C_NAME = "cname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_plan_create_activity);
        mUnbinder = ButterKnife.bind(this);
        // Registered for the activity's whole life, so events posted by screens opened on top of
        // it still reach it.
        EventBus.getDefault().register(this);
        setTitle("新建计划");
        // The add-item entry stays hidden until a plan id exists, because the item screen needs
        // planId.
        mAddPlan.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("cid")) {
                cid = intent.getStringExtra("cid");
            }

            // Detail mode retitles the screen and shows add-item. It casts the toolbar delegate to
            // DoneMenuImpl to relabel its button as submit.
            if (intent.hasExtra("pian_id")) {
                setTitle("计划详情");
                mAddPlan.setVisibility(View.VISIBLE);
                planId = intent.getStringExtra("pian_id");
                ((DoneMenuImpl) getToolMenuDelegate()).setText("提交");
                // The detail arrives later, in onShowFollowUpDetail. Until then submit still takes
                // the create branch.
                presenter.getFollowUpDetail(planId);
            }

            if (intent.hasExtra("cname")) {
                cname = intent.getStringExtra("cname");
            }
        }
        mAdapter = new VisitPlanCreateFollowUpListAdapter(mPlanList);
        mAdapter.setOnActionLisenter(new VisitPlanCreateFollowUpListAdapter.OnActionLisenter() {
            @Override
            public void onClick(FollowUpDetailResp.PlanList item) {
                // Tapping an item opens its editor only once the plan exists. The editor receives
                // both planId and the item.
                if (!TextUtils.isEmpty(planId)) {
                    Intent intent = new Intent(getContext(), VisitPlanFollowUpItemAddActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("item", item);
                    launchActivity(intent);
                }
            }

            @Override
            public void onClickDelBtnListener(FollowUpDetailResp.PlanList item, int position) {
                // This only asks the server to delete; the row is removed in onDeleteSuccessful.
                presenter.deleteFoollowUpItem(item.itemId);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before unbind keeps the name handler from running once mEtPlanName is
        // null.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("确定").setOnClickListener(v -> {
            hideKeyboard();
            // The checks run in order and stop at the first missing value with its own toast. For
            // example, a named plan with no time shows only the time prompt.
            if (TextUtils.isEmpty(mEtPlanName.getText().toString())) {
                ToastUtils.showLong("请填写计划名称");
            } else if (TextUtils.isEmpty(planTime)) {
                ToastUtils.showLong("请选择随访开始时间");
            } else if (planIllnessDirt == null) {
                ToastUtils.showLong("请选择病种");
            } else if (planIllnessConditionDirt == null) {
                ToastUtils.showLong("请选择病情");
            } else if (mFollowUpDetailResp == null){
                presenter.createFollowUp(cid, mEtPlanName.getText().toString(), planTime,
                        planIllnessDirt.dictid, planIllnessConditionDirt.dictid);
            } else {
                presenter.modifyFollowUp(planId, mEtPlanName.getText().toString(), planTime,
                        planIllnessDirt.dictid, planIllnessConditionDirt.dictid);
            }
        });
    }


    @OnClick({R.id.add_plan, R.id.tv_illness, R.id.tv_illness_condition, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_illness:
                hideKeyboard();
                selectIllnessDialog();
                break;
            case R.id.tv_illness_condition:
                hideKeyboard();
                selectIllnessConditionDialog();
                break;
            case R.id.tv_time:
                hideKeyboard();
                showTimePicker();
                break;
            case R.id.add_plan:
                hideKeyboard();
                // Same guard as for item taps: without a planId the click does nothing.
                if (!TextUtils.isEmpty(planId)){
                    Intent intent = new Intent(this, VisitPlanFollowUpItemAddActivity.class);
                    intent.putExtra("planId", planId);
                    launchActivity(intent);
                }
                break;
        }
    }

    @Override
    public VisitPlanCreatePresenter createPresenter() {
        return new VisitPlanCreatePresenter(this);
    }

    @Override
    public void onShowFollowUpDetail(FollowUpDetailResp resp) {
        mFollowUpDetailResp = resp;
        // A null planList leaves the current rows in place; otherwise they are replaced, not
        // merged.
        if (mFollowUpDetailResp.planList != null) {
            mPlanList.clear();
            mPlanList.addAll(mFollowUpDetailResp.planList);
            mAdapter.notifyDataSetChanged();
        }
        // Passing false copies the server values over the fields, so unsaved picks and the typed
        // name are lost.
        updateInfo(false);
    }

    @Override
    public void onCreateSuccessful(FollowUpDetailResp resp){
        // After create the plan has an id, so items can be added, and the next submit modifies the
        // plan instead of creating another.
        mAddPlan.setVisibility(View.VISIBLE);
        mFollowUpDetailResp = resp;
        planId = mFollowUpDetailResp.planId;
        updateInfo(false);
    }

    @Override
    public void onUpdateSuccessful(NullResp nullResp) {
    }

    @Override
    public void onDeleteSuccessful(String itemId) {
        List<FollowUpDetailResp.PlanList> list = mAdapter.getData();

        // Removes the first row with a matching id. The break ends the for-each right after the
        // removal, because iterating a standard list after changing it throws.
        for (FollowUpDetailResp.PlanList planList : list) {
            if (itemId.equals(planList.itemId)) {
                list.remove(planList);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showTimePicker() {
        // Shows year through minute only (the sixth flag, seconds, is false) and opens at the
        // current time. The chosen date becomes planTime, and updateInfo(true) redraws the labels
        // and rewrites the name.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The picker offers no seconds, so they are zeroed and every stored time ends in
                // :00.
                date.setSeconds(0);
                planTime = formatter.format(date);
                updateInfo(true);
            }
        })
                .setTitleText("请选择时间")
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentSize(20)
                .setTitleColor(getResources().getColor(R.color.meta_text_primary))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.meta_text_secondary))//取消按钮文字颜色
                .build();

        pvTime.setDate(Calendar.getInstance());//弹出选择器时滚轮停留在当前时间
        pvTime.show();
    }

    private void selectIllnessDialog() {
        // The cast expects DictUtil.query to return an ArrayList. The dict key here is illness;
        // the next method uses illnessCondition.
        ArrayList<Dict> dicts = (ArrayList<Dict>) DictUtil.query("illness");
        Single2Dialog dialog = Single2Dialog.getInstance(dicts);
        dialog.setOnClickListener(new SingleDialog.OnClickListener() {
            @Override
            public void onItemClick(Dict dict) {
                // The whole Dict is kept so that submit can send its dictid and the label can show
                // its dictname.
                planIllnessDirt = dict;
                updateInfo(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void selectIllnessConditionDialog() {
        ArrayList<Dict> dicts = (ArrayList<Dict>) DictUtil.query("illnessCondition");
        Single2Dialog dialog = Single2Dialog.getInstance(dicts);
        dialog.setOnClickListener(dict -> {
            planIllnessConditionDirt = dict;
            updateInfo(true);
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * With true, it only redraws the labels from local picks. With false, it first reloads the
     * time, both dicts and the name from mFollowUpDetailResp, and does nothing if that is null. A
     * label is set only for a non-empty value, so a null lookup leaves the previous text.
     */
    private void updateInfo(boolean isCreate){
        if (isCreate) {
            if (!TextUtils.isEmpty(planTime)) mTvPlanTime.setRightString(planTime);
            if (planIllnessDirt != null) mTvIllness.setRightString(planIllnessDirt.dictname);
            if (planIllnessConditionDirt != null) mTvIllnessCondition.setRightString(planIllnessConditionDirt.dictname);
        } else if (mFollowUpDetailResp != null) {
            planTime = mFollowUpDetailResp.time;
            planIllnessDirt = DictUtil.queryDict("illness", mFollowUpDetailResp.illness);
                planIllnessConditionDirt = DictUtil.queryDict("illnessCondition", mFollowUpDetailResp.illnessCondition);
            mEtPlanName.setText(mFollowUpDetailResp.title);
            if (!TextUtils.isEmpty(planTime)) mTvPlanTime.setRightString(planTime);
            if (planIllnessDirt != null) mTvIllness.setRightString(planIllnessDirt.dictname);
            if (planIllnessConditionDirt != null) mTvIllnessCondition.setRightString(planIllnessConditionDirt.dictname);
        }

        // A local pick with a time set rewrites the name, replacing typed text. A time "yyyy-MM-dd
        // HH:mm:ss" gives "<cname> 起始于 yyyy-MM-dd 的随访计划".
        if (isCreate && !TextUtils.isEmpty(planTime)) {
            mEtPlanName.setText(String.format("%s 起始于 %s 的随访计划", cname,DateUtil.parseStringDate(planTime,"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        }
    }

    @Subscribe
    public void onEvent(VisitPlanFollowUpItemUpdateEvent event){
        // Reloads the whole detail after an item change, which also resets the header fields from
        // the server.
        if (!TextUtils.isEmpty(planId))presenter.getFollowUpDetail(planId);
    }

    @Subscribe
    public void onEvent(VisitPlanCreateEditNameEvent event){
        // Replaces whatever is typed, including a name built from the start time.
        mEtPlanName.setText(event.name);
    }
}
