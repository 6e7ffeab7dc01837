/*
 * Shows the prescriptions of one treatment course. The list is read-only when the plan detail's
 * result is "FINISHED"; otherwise rows can be reordered by dragging, edited, deleted or added, up
 * to four, and then submitted. Adding and editing both open PrescriptionTypeActivity with request
 * code 3000, and onActivityResult either appends the returned item or replaces the row at
 * currentPositin. getTreatment turns the adapter's list, in its current order, into the four
 * recipe/time slots of a TreatmentUpdateReq. Commit sends one such request for this course and
 * sync sends one per course chosen in SyncDialog; on success both finish the screen with
 * RESULT_OK. The adapter's data list is what every step reads and changes.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.rx.sample.ResponseYY;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.dialog.OnClickListenerImpl;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.service.ProgramTask;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.SyncDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter.PrescriptionAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.req.TreatmentUpdateReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.TreatmentPlanqueryResp;
import com.mitanix.g3.yuanyires.dialog.ConfirmDialog;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;
import com.mitanix.g3.yuanyires.meta.resp.TreatServiceModel;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import io.reactivex.functions.Action;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class PrescriptionActivity extends BaseToolBarActivity {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.sb_sync)
    SuperButton sbSync;
    @BindView(R.id.sb_commit)
    SuperButton sbCommit;
    PrescriptionAdapter prescriptionAdapter;
    /**
     * Whole plan from the "all" extra; only its data is used, to fill SyncDialog with the courses
     * that can be chosen.
     */
    PendiplanResp pendiplanResp;
    /**
     * Plan detail from the "item" extra; it supplies the initial rows, the result flag and the
     * liaoCheng used by commit.
     */
    PendiplanResp.PlanDetail planDetail;
    /**
     * Service model from the "model" extra; its servId goes to the type screen and its ids are
     * copied into every update request.
     */
    TreatServiceModel treatServiceModel;
    /**
     * True only when planDetail.result is "FINISHED"; it hides both buttons and the add menu and
     * turns off dragging.
     */
    boolean isViewRecipe = false;
    /**
     * Row index of the edit in progress, set only by edit clicks; onActivityResult reads it to
     * know which row to replace.
     */
    int currentPositin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planDetail = (PendiplanResp.PlanDetail) getIntent().getSerializableExtra("item");
        pendiplanResp = (PendiplanResp) getIntent().getSerializableExtra("all");
        treatServiceModel = (TreatServiceModel) getIntent().getSerializableExtra("model");
        // planDetail must be present here because its result is read before the layout is set.
        isViewRecipe = "FINISHED".equals(planDetail.result);
        setContentView(R.layout.patient_prescription_aty);
        ButterKnife.bind(this);
        if (isViewRecipe) {
            setTitle("查看处方");
        } else {
            setTitle("修改处方");
        }
        // setupView uses the bound views, so it must run after ButterKnife.bind.
        setupView();
    }

    private void setupView() {
        sbCommit.setVisibility(isViewRecipe ? View.GONE : View.VISIBLE);
        sbSync.setVisibility(isViewRecipe ? View.GONE : View.VISIBLE);
        prescriptionAdapter = new PrescriptionAdapter(planDetail.recipe);
        prescriptionAdapter.setViewRecipe(isViewRecipe);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(prescriptionAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(swipeTarget);
        // Dragging is always wired up first and then switched off in view mode; the touch helper
        // stays attached in both cases.
        prescriptionAdapter.enableDragItem(itemTouchHelper);
        if (isViewRecipe) {
            prescriptionAdapter.disableDragItem();
        }

        // Any child click other than edit_tv is treated as a delete, and only edit clicks record
        // currentPositin.
        prescriptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.edit_tv) {
                    currentPositin = position;
                    toEditRecipe(position);
                } else {
                    toDelRecipe(position);
                }
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(RecycleViewDivider.getInstance(this));
        swipeTarget.setAdapter(prescriptionAdapter);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        if (isViewRecipe) {
            // No menu delegate, so view mode has no add action.
            return null;
        }
        return new DoneMenuImpl()
                .setText("添加处方")
                .setOnClickListener(v -> toAddRecipe());
    }

    private void toAddRecipe() {
        // The cap of four matches the four slots getTreatment fills; with four rows this shows a
        // toast and returns.
        if (prescriptionAdapter.getItemCount() >= 4) {
            CustomToast.shortShow("疗程最多只有4个处方，无法再添加了");
            return;
        }
        // "exist" carries every current recipe id. "isToAdd" comes back in the result because the
        // type screen returns its own launch intent.
        startActivityForResult(new Intent(PrescriptionActivity.this, PrescriptionTypeActivity.class)
                .putExtra("servId", treatServiceModel.servId)
                .putExtra("exist", (Serializable) getExistRecipes())
                .putExtra("isToAdd", true)
                , 3000);
    }

    /**
     * Every copy of the edited row's own id is removed from the exist list, so that recipe stays
     * selectable; recipeId and recipeTime go along for preselection.
     */
    private void toEditRecipe(int positin) {
        String recipeId = prescriptionAdapter.getData().get(positin).recipeId;
        String recipeTime = prescriptionAdapter.getData().get(positin).recipeTime;
        List<String> list = getExistRecipes();
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            String next = iterator.next();
            if (recipeId.equals(next)) {
                iterator.remove();
            }
        }
        startActivityForResult(new Intent(PrescriptionActivity.this, PrescriptionTypeActivity.class)
                .putExtra("servId", treatServiceModel.servId)
                .putExtra("isToAdd", false)
                .putExtra("exist", (Serializable) list)
                .putExtra("recipeId", recipeId)
                .putExtra("recipeTime", recipeTime)
                , 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit share code 3000 and are told apart by the returned "isToAdd"; if it is
        // missing it defaults to false, so the row at currentPositin is replaced.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            TreatItemQueryResp treatItem = (TreatItemQueryResp) data.getSerializableExtra("TreatItem");
            boolean isToAdd = data.getBooleanExtra("isToAdd", false);
            if (isToAdd) {
                prescriptionAdapter.getData().add(treatItem);
                // Appends at the end; with two rows the new count is 3, so position 2 is reported
                // as inserted.
                prescriptionAdapter.notifyItemInserted(prescriptionAdapter.getItemCount() - 1);
            } else {
                prescriptionAdapter.getData().set(currentPositin, treatItem);
                prescriptionAdapter.notifyItemChanged(currentPositin);
            }
        }
    }

    @OnClick({R.id.sb_commit, R.id.sb_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_commit:
                treatmentCommit();
                break;
            case R.id.sb_sync:
                syncDialog();
                break;
        }
    }

    private void syncDialog() {
        // getTreatment returns null only for an empty list, so this is the emptiness check.
        if (getTreatment() == null) {
            CustomToast.shortShow("当前处方为空");
            return;
        }
        // The callback gets the list of courses picked in the dialog and sends one update per
        // course.
        SyncDialog.getInstance(pendiplanResp.data).setOnClickListener(new SyncDialog.OnClickListener() {
            @Override
            public void onItemClick(List<String> statuss) {
                treatmentSync(statuss);
            }
        }).show(getSupportFragmentManager(), "SyncDialog");
    }

    /**
     * Collects recipe ids in adapter order and keeps duplicates.
     */
    private List<String> getExistRecipes() {
        List<String> strings = Lists.newArrayList();
        for (TreatItemQueryResp data : prescriptionAdapter.getData()) {
            strings.add(data.recipeId);
        }
        return strings;
    }

    /**
     * Row i goes to slot i and rows past the fourth are ignored. For example, rows A, B, C fill
     * one, two and three and leave four unset. An empty list returns null.
     */
    private TreatmentUpdateReq getTreatment() {
        List<TreatItemQueryResp> data = prescriptionAdapter.getData();
        TreatmentUpdateReq treatmentUpdateReq = new TreatmentUpdateReq();
        if (data.isEmpty()) {
            return null;
        }
        treatmentUpdateReq.liaoCheng = planDetail.liaoCheng;
        treatmentUpdateReq.oneTime = data.get(0).recipeTime;
        treatmentUpdateReq.oneRecipe = data.get(0).recipeId;
        if (data.size() >= 2) {
            treatmentUpdateReq.twoRecipe = data.get(1).recipeId;
            treatmentUpdateReq.twoTime = data.get(1).recipeTime;
        }
        if (data.size() >= 3) {
            treatmentUpdateReq.threeRecipe = data.get(2).recipeId;
            treatmentUpdateReq.threeTime = data.get(2).recipeTime;
        }
        if (data.size() >= 4) {
            treatmentUpdateReq.fourRecipe = data.get(3).recipeId;
            treatmentUpdateReq.fourTime = data.get(3).recipeTime;
        }
        return treatmentUpdateReq;
    }

    /**
     * Each chosen course gets a fresh request from getTreatment with liaoCheng overwritten. It
     * relies on syncDialog's non-empty check, since getTreatment would return null otherwise; an
     * empty selection still sends an envelope with no entries.
     */
    private void treatmentSync(List<String> liaochengs) {
        TreatmentPlanqueryResp treatmentPlanqueryResp = new TreatmentPlanqueryResp();
        treatmentPlanqueryResp.casebookId = treatServiceModel.cid;
        treatmentPlanqueryResp.uid = treatServiceModel.uid;
        treatmentPlanqueryResp.servId = treatServiceModel.servId;
        treatmentPlanqueryResp.servType = treatServiceModel.servType;
        treatmentPlanqueryResp.treatNum = treatServiceModel.treatNum;
        treatmentPlanqueryResp.data = Lists.newArrayList();
        for (String liaocheng : liaochengs) {
            TreatmentUpdateReq treatment = getTreatment();
            treatment.liaoCheng = liaocheng;
            treatmentPlanqueryResp.data.add(treatment);
        }
        // doFinally hides the loader once the call ends, whether it succeeds or fails; the screen
        // only closes in onNext.
        showLoading();
        ProgramTask.treatmentUpdate(treatmentPlanqueryResp)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(new NetSubscriber<ResponseYY>() {
                    @Override
                    public void onNext(ResponseYY responseYY) {
                        CustomToast.shortShow("方案同步成功");
                        // Reports RESULT_OK to the screen that started this one, then closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void treatmentCommit() {
        if (getTreatment() == null) {
            CustomToast.shortShow("当前处方为空");
            return;
        }
        // Same envelope as sync, but with a single entry that keeps planDetail's own liaoCheng.
        TreatmentPlanqueryResp treatmentPlanqueryResp = new TreatmentPlanqueryResp();
        treatmentPlanqueryResp.casebookId = treatServiceModel.cid;
        treatmentPlanqueryResp.uid = treatServiceModel.uid;
        treatmentPlanqueryResp.servId = treatServiceModel.servId;
        treatmentPlanqueryResp.servType = treatServiceModel.servType;
        treatmentPlanqueryResp.treatNum = treatServiceModel.treatNum;
        treatmentPlanqueryResp.data = Lists.newArrayList();
        treatmentPlanqueryResp.data.add(getTreatment());
        showLoading();
        ProgramTask.treatmentUpdate(treatmentPlanqueryResp)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(new NetSubscriberProgress<ResponseYY>(this) {
                    @Override
                    public void onNext(ResponseYY responseYY) {
                        // The base onNext runs before the toast and finish.
                        super.onNext(responseYY);
                        CustomToast.shortShow("方案修改成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * The row is removed only after the dialog's positive button; positon is the index captured
     * when the row was clicked.
     */
    public void toDelRecipe(int positon) {
        ConfirmDialog.getInstance(this, "是否删除该处方")
                .setOnClickListener(new OnClickListenerImpl() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        prescriptionAdapter.getData().remove(positon);
                        prescriptionAdapter.notifyItemRemoved(positon);
                    }
                })
                .show(getSupportFragmentManager(), "confirm");
    }
}
