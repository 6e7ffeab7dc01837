/*
 * Shows one course of a treatment plan in two lists: the course's recipes, taken straight from the
 * "item" extra, and its training log, which starts empty and is filled later. onCreate reads both
 * extras first, builds the screen, then copies the service identifiers from the model into a
 * PlanLogReq and asks the presenter for the log. setPlanLogResp, the View callback, swaps the log
 * adapter's rows for the response's.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.presenter.TreatmentDetailPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.TreatmentLogAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.TreatmentProgramAdapter;
import com.mitanix.g3.yuanyires.meta.req.PlanLogReq;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;
import com.mitanix.g3.yuanyires.meta.resp.PlanLogResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatServiceModel;

/**
 * One course of a treatment plan: its recipes ("item") and the patient's training log for it,
 * loaded for the service, period and course of "model".
 */
public class TreatmentDetailActivity extends BaseToolBarActivity<TreatmentDetailPresenter> implements TreatmentDetailPresenter.View {
    /**
     * Kept as a field because the log arrives after onCreate returns, and setPlanLogResp must
     * reach the same adapter the list shows.
     */
    private TreatmentLogAdapter logAdapter;

    /**
     * Hands the base activity a presenter with this activity as its View; the presenter field
     * onCreate uses comes from the base class.
     */
    @Override
    public TreatmentDetailPresenter createPresenter() {
        return new TreatmentDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required: a missing one comes back null, and the reads of model.servName
        // and planDetail.liaoCheng below then throw.
        PendiplanResp.PlanDetail planDetail = (PendiplanResp.PlanDetail) getIntent().getSerializableExtra("item");
        TreatServiceModel model = (TreatServiceModel) getIntent().getSerializableExtra("model");
        setContentView(R.layout.treatment_detail_aty);
        setTitle(model.servName);
        ((TextView) findViewById(R.id.tv_course)).setText(getString(R.string.treatment_course, planDetail.liaoCheng, planDetail.planDate));

        RecyclerView programRv = findViewById(R.id.rv_program);
        programRv.setLayoutManager(new LinearLayoutManager(this));
        programRv.addItemDecoration(RecycleViewDivider.getInstance(this));
        // The recipes are shown exactly as passed in the extra; nothing on this screen reloads or
        // edits them.
        programRv.setAdapter(new TreatmentProgramAdapter(planDetail.recipe));

        // Starts empty so the list can be attached now, before any response exists.
        logAdapter = new TreatmentLogAdapter(Lists.newArrayList());
        RecyclerView logRv = findViewById(R.id.rv_log);
        logRv.setLayoutManager(new LinearLayoutManager(this));
        logRv.setAdapter(logAdapter);

        // Every query field comes from model, including liaoCheng; planDetail only feeds the
        // course header and the recipe list.
        PlanLogReq req = new PlanLogReq();
        req.uid = model.uid;
        req.casebookId = model.cid;
        req.servId = model.servId;
        req.servType = model.servType;
        req.treatNum = model.treatNum;
        req.liaoCheng = model.liaoCheng;
        // Sent last, after logAdapter is set, so the callback finds the adapter in place.
        presenter.planLog(req);
    }

    @Override
    public void setPlanLogResp(PlanLogResp resp) {
        // Replaces the rows rather than appending, passing resp.data as it came.
        logAdapter.setNewData(resp.data);
    }
}
