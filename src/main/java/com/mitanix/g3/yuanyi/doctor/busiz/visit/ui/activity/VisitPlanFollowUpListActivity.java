/*
 * Shows a patient's follow-up plans in a pull-to-refresh list and opens the create screen for a
 * new or existing plan. The patient id comes from a PatientInfo parcel or a cid extra and is
 * passed to VisitPlanListPresenter on every refresh. The presenter answers through setData,
 * addData and onDeleteSuccessful. setData also keeps the patient name returned with the list,
 * which both the row click and the toolbar button pass on to VisitPlanFollowUpCreateActivity.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.presenter.VisitPlanListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.adapter.VisitPlanListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.FollowUpListItemResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientInfo;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VisitPlanFollowUpListActivity extends BaseRecyclerActivity<VisitPlanListPresenter> implements VisitPlanListPresenter.VisitListView {
    private VisitPlanListAdapter mAdapter;
    /**
     * Patient id sent with each refresh; set to an empty string when missing, but stays null if
     * there is no intent at all.
     */
    private String mCid;
    PatientInfo patientInfo;
    /**
     * Patient name from the latest setData result; stays empty until the first load returns.
     */
    String cname = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_plan_list_activity);
        ButterKnife.bind(this);
        setTitle(R.string.follow_up_plan);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("PatientInfo")) {
                patientInfo = (PatientInfo) intent.getParcelableExtra("PatientInfo");
                mCid = patientInfo.cid;
            } else {
                mCid = intent.getStringExtra("cid");
            }
            if (TextUtils.isEmpty(mCid)) {
                mCid = "";
            }
        }
        // mAdapter is assigned in createAdapter, so that must have run before this line or the
        // call fails.
        mAdapter.setOnActionLisenter(new VisitPlanListAdapter.OnActionLisenter() {
            @Override
            public void onClick(FollowUpListItemResp.PatientFollowUpLists patientFollowUpLists) {

                // Opens an existing plan by its id under the pian_id key, together with the
                // current patient name.
                launchActivity(new Intent(getContext(), VisitPlanFollowUpCreateActivity.class)
                        .putExtra("pian_id", patientFollowUpLists.getPlanId())
                        .putExtra("cname", cname));
            }

            @Override
            public void onClickDelBtnListener(FollowUpListItemResp.PatientFollowUpLists patientFollowUpLists, int pos) {
                presenter.deleteFollowUp(patientFollowUpLists.getPlanId());
            }
        });
    }

    /**
     * Launches the list for a plain patient id, so onCreate takes its cid branch.
     */
    public static void start(Activity activity, String cid) {
        Intent intent = new Intent(activity, VisitPlanFollowUpListActivity.class);
        intent.putExtra("cid", cid);
        activity.startActivity(intent);
    }

    @Override
    public VisitPlanListPresenter createPresenter() {
        return new VisitPlanListPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void register() {
        initView();
    }

    private void initView() {
        // Every pull-down reloads the whole list for mCid. Load-more stays off, and autoRefresh
        // starts the first load without any user gesture.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refreshList(mCid);
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public void hideLoading() {
        // Both indicators are finished because either one may still be running when loading ends.
        super.hideLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void setData(FollowUpListItemResp followUpListResp) {
        cname = followUpListResp.cname;
        List<FollowUpListItemResp.PatientFollowUpLists> data = followUpListResp.planList;
        // A null list leaves the current rows untouched.
        if (data != null) {
            // An empty result turns off load-more and clears the rows already in the adapter.
            if (data.isEmpty()) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void addData(FollowUpListItemResp followUpListResp) {
        List<FollowUpListItemResp.PatientFollowUpLists> data = followUpListResp.planList;
        if (data != null) {
            // An empty page turns off further load-more; a non-empty page is appended after the
            // existing rows.
            if (data.isEmpty()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                mAdapter.addData(data);
            }
        }
    }

    @Override
    public void onDeleteSuccessful(String planId) {
        // Removes only the first row whose plan id matches and then stops, which also keeps the
        // list from changing during iteration; planId must not be null. The whole list is redrawn
        // afterwards.
        List<FollowUpListItemResp.PatientFollowUpLists> data = mAdapter.getData();
        for (FollowUpListItemResp.PatientFollowUpLists patientFollowUpLists : data) {
            if (planId.equals(patientFollowUpLists.getPlanId())) {
                data.remove(patientFollowUpLists);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        mAdapter = new VisitPlanListAdapter(new ArrayList<>());
        return mAdapter;
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText("新建")
                .setOnClickListener(v -> {
                    if (smartRefreshLayout == null) {
                        return;
                    }
                    // Taps are ignored while a refresh or load is in progress; the new plan is
                    // created for mCid with the name from the last completed load.
                    if (smartRefreshLayout.isRefreshing() || smartRefreshLayout.isLoading()) {
                        return;
                    }

                    launchActivity(new Intent(this, VisitPlanFollowUpCreateActivity.class)
                            .putExtra("cid", mCid)
                            .putExtra("cname", cname));
                });
    }

}
