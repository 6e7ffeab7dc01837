/*
 * Shows one service's plan details for one stage and lets the user switch stages, open detail or
 * prescription screens, and move the patient to the next plan. currentNum is the stage on screen
 * and maxNum is the latest stage known. A query with an empty number clears maxNum, and the
 * response's treatNum then fills both values. Pull-to-refresh, a successful PrescriptionActivity
 * result and a successful treatmentCreate all reload through autoRefresh with an empty number. The
 * next-plan button shows only when the latest stage is on screen and has data.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.dialog.OnClickListenerImpl;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.StepDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.TreatPlanAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentCreateReq;
import com.mitanix.g3.yuanyires.dialog.ConfirmDialog;
import com.mitanix.g3.yuanyires.dialog.ConfirmSingleDialog;
import com.mitanix.g3.yuanyires.meta.req.PendiNumReq;
import com.mitanix.g3.yuanyires.meta.req.PendiPlanReq;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatServiceModel;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.TreatmentTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练方案列表
 */
public class TreatPlanAty extends BaseToolBarActivity {

    /***************************************************************************
     *    begin of bind views
     ***************************************************************************/
    @BindView(R.id.tip_top)
    SuperTextView tipTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_next_creat)
    SuperButton btnAssess;


    /**
     * The model comes from ServiceListActivity. It supplies the uid, servId, servType and cid for
     * every request, and gets treatNum and liaoCheng written into it before each navigation.
     */
    TreatServiceModel treatServiceModel;
    /***************************************************************************
     *    begin of bind variables
     ***************************************************************************/
    String maxNum = "";
    /**
     * The stage number on screen; it stays null until the first pendiPlanQuery.
     */
    String currentNum;
    String id;
    TreatPlanAdapter mAdapter;
    /**
     * The last loaded response. refreshView checks its data, and the whole object is passed to
     * PrescriptionActivity.
     */
    PendiplanResp pendiplanResp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is read before super.onCreate and is needed by the title and by init, so the
        // caller must pass it under "model".
        treatServiceModel  = (TreatServiceModel) getIntent().getSerializableExtra("model");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.solution_aty);
        ButterKnife.bind(this);
        setTitle(treatServiceModel.servName);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                 // A pull always reloads with an empty stage number, which drops any stage chosen
                 // in the dialog and resets maxNum.
                 pendiPlanQuery("");
            }
        });


        List<PendiplanResp.PlanDetail> list = new ArrayList<>();
        mAdapter = new TreatPlanAdapter(list);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(RecycleViewDivider.getInstance(this));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PendiplanResp.PlanDetail planDetail  = (PendiplanResp.PlanDetail) adapter.getItem(position);
                // Both targets receive the same model object, updated here with the shown stage
                // and the tapped item's liaoCheng.
                treatServiceModel.treatNum = currentNum;
                treatServiceModel.liaoCheng = planDetail.liaoCheng;
                // A SuperButton child opens prescription editing; any other child view opens the
                // read-only detail screen.
                if (view instanceof SuperButton) {
                    gotoNext(planDetail);
                } else {
                    Intent intent = new Intent(getContext(), TreatmentDetailActivity.class);
                    intent.putExtra("item",planDetail);
                    intent.putExtra("model",treatServiceModel);
                    startActivity(intent);
                }
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    private void refreshView() {
        // For example, with maxNum "3", currentNum "3" and a non-empty list, the button shows.
        // With currentNum "2", it is hidden.
        if (currentNum.equals(maxNum) && !pendiplanResp.data.isEmpty()) {
            btnAssess.setVisibility(View.VISIBLE);
        } else {
            btnAssess.setVisibility(View.GONE);
        }
    }

    /**
     * The user is blocked only when their type is not DOCTOR and the model's uid differs from
     * their did. Any DOCTOR-type user passes.
     */
    private void gotoNext(PendiplanResp.PlanDetail planDetail) {
        //医生端 并且 不能对别人方案修改。
        if (!"DOCTOR".equals(SessionYY.getDoctorInfo().getUserType())
                && !treatServiceModel.uid.equals(SessionYY.getDoctorInfo().getDid())) {
            ConfirmSingleDialog.getInstance("您只能修改自己的处方").show(getSupportFragmentManager(), "ConfirmSingleDialog");
            return;
        }
        // Request code 4000 is what onActivityResult matches to trigger the reload.
        startActivityForResult(new Intent(this, PrescriptionActivity.class).putExtra("item", planDetail)
                .putExtra("model", treatServiceModel)
                .putExtra("all", pendiplanResp),4000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, and the reload goes back to the default stage.
        if(requestCode == 4000 && resultCode == RESULT_OK){
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Fetches the list of stage numbers and then opens StepDialog with the current stage and that
     * list. Picking a number loads that stage.
     */
    private void stepDialog() {
        showLoading();
        pendiNumQuery().doFinally(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
            }
        }).doOnNext(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Exception {
                // The first entry is taken as maxNum; an empty list leaves maxNum as it was.
                if (!strings.isEmpty()) {
                    maxNum = strings.get(0);
                }
            }
        }).subscribe(new NetSubscriberProgress<List<String>>(this) {
            @Override
            public void onNext(List<String> strings) {
                StepDialog.getInstance(currentNum, strings)
                        .setOnClickListener(new StepDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String num) {
                                pendiPlanQuery(num);
                            }
                        })
                        .show(getSupportFragmentManager(), "StepDialog");
            }
        });
    }

    /**
     * The identity fields are copied from the model, with its cid sent as casebookId.
     */
    private Observable<PendiplanResp> getPendiPlan(String treatNum) {
        PendiPlanReq req = new PendiPlanReq();
        req.uid = this.treatServiceModel.uid;
        req.servId = this.treatServiceModel.servId;
        req.servType = this.treatServiceModel.servType;
        req.casebookId = this.treatServiceModel.cid;
        req.treatNum = treatNum;
        return TreatmentTask.pendiPlan(req);
    }

    //列表服务
    private void pendiPlanQuery(String num) {
        // currentNum is set before the request so onNext can compare against it. Only an empty
        // number clears maxNum, so a stage picked in the dialog keeps the maxNum set by
        // stepDialog.
        this.currentNum = num;
        if(StringUtil.isEmpty(num)) {
            this.maxNum = "";
        }
        getPendiPlan(num).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                if (smartRefreshLayout == null) return;
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        }).subscribe(new NetSubscriber<PendiplanResp>() {
            @Override
            public void onNext(PendiplanResp pendiplanResp) {
                TreatPlanAty.this.pendiplanResp = pendiplanResp;
                // An empty request number adopts the server's treatNum. For example, a refresh
                // that returns "3" sets both values to "3", so setOver(false) and the button can
                // show. Picking "1" afterwards leaves maxNum at "3", so setOver(true) and the
                // button is hidden.
                if (StringUtil.isEmpty(currentNum))
                    currentNum = pendiplanResp.treatNum;
                if (StringUtil.isEmpty(maxNum))
                    maxNum = pendiplanResp.treatNum;
                //组装评估按钮显示逻辑。
                refreshView();
                //非最新阶段标记为已结束
                mAdapter.setOver(!maxNum.equals(currentNum));
                // The new stage's details replace the old list rather than adding to it.
                mAdapter.getData().clear();
                mAdapter.addData(TreatPlanAty.this.pendiplanResp.data);
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                CustomToast.shortShow(msg);
                // On failure the button is hidden but the previous list stays on screen.
                btnAssess.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the same identity fields as getPendiPlan, without a stage number.
     */
    private Observable<List<String>> pendiNumQuery() {
        PendiNumReq req  = new PendiNumReq();
        req.uid = treatServiceModel.uid;
        req.servId = treatServiceModel.servId;
        req.servType = treatServiceModel.servType;
        req.casebookId = treatServiceModel.cid;
        return TreatmentTask.pendiNum(req);

    }

    /**
     * 医生进入下一阶段。实现方案
     */
    private void treatmentCreate() {
        // The next-plan request carries only the patient, service and casebook; on success the
        // screen reloads at the default stage.
        TreatmentCreateReq req = new TreatmentCreateReq();
        req.casebookId = treatServiceModel.cid;
        req.servId = treatServiceModel.servId;
        req.servType = treatServiceModel.servType;
        req.uid = treatServiceModel.uid;

        showLoading();
        ProgramTask.treatmentCreate(req).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
            }
        }).subscribe(new NetSubscriber<ResponseYY>() {
            @Override
            public void onNext(ResponseYY yy) {
                smartRefreshLayout.autoRefresh();
            }
        });

    }

    /**
     * The binding class wires this to both views through debouncing listeners.
     */
    @OnClick({R.id.tip_top, R.id.btn_next_creat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tip_top:
                stepDialog();
                break;
            case R.id.btn_next_creat:
                //实现下一个方案
                 if (!"DOCTOR".equals(SessionYY.getDoctorInfo().getUserType())
                        && !treatServiceModel.uid.equals(SessionYY.getDoctorInfo().getDid())) {
                    ConfirmSingleDialog.getInstance("您只能修改自己的处方").show(getSupportFragmentManager(), "ConfirmSingleDialog");
                    return;
                }
                // treatmentCreate runs only on a positive click; cancelling leaves everything
                // unchanged.
                ConfirmDialog.getInstance(this, "确定进入下一方案吗？\n\n用户正在训练的方案将会强制结束，进入到下一个方案的训练，并且该操作不可撤销。")
                        .setOnClickListener(new OnClickListenerImpl() {
                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                treatmentCreate();
                            }
                        }).show(getSupportFragmentManager(), "ConfirmDialog");


                break;
        }
    }
}
