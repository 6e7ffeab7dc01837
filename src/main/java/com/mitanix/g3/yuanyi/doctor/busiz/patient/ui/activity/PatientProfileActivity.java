/*
 * Shows one patient's profile and sends the doctor on to that patient's casebook, reports, service
 * plans, history, follow-ups and chat. onCreate reads the uid, name, avatar and single flag from
 * the Intent and draws the header. init then queries the patient's relations to find the casebook
 * id that most navigation buttons pass on. The casebook id can be switched later through the
 * relation dialog in the toolbar menu. A chat goes through PatientProfileActivityPresenter after a
 * runtime permission check, and the loading indicator follows that subscription.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.RelationDailog;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.CasebookPhotoAty;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.EvaReportActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.HistoryActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.NewCaseBookActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter.PatientProfileActivityPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity.ServiceListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity.VisitPlanFollowUpListActivity;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientItemSessionGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.req.QueryRelationReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientItemSessionGetResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyires.meta.resp.ProgrammeStatusResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import io.reactivex.disposables.Disposable;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 患者详情
 */
public class PatientProfileActivity extends BaseToolBarActivity<PatientProfileActivityPresenter> {
    public static final String PATIENT_INFO = "PatientInfo";

    @BindView(R.id.patient_stv)
    SuperTextView patientStv;
    @BindView(R.id.chat_btn)
    SuperButton chatBtn;
    /**
     * Casebook id passed on by the navigation buttons. It stays null until the relation query
     * returns a self entry or a relation is picked in the dialog.
     */
    String casebookId;
    /**
     * Set from the single extra; it relabels the chat button and decides which conversation kind
     * chat_btn requests.
     */
    private boolean isSingle = false;

    @Override
    public PatientProfileActivityPresenter createPresenter() {
        return new PatientProfileActivityPresenter(this);
    }


    /**
     * Intent extra keys shared by start and onCreate.
     */
    private static final String TYPE_ID = "uid";
    private static final String TYPE_NAME = "name";
    private static final String TYPE_AVATAR_URL = "avatar";
    private static final String TYPE_SINGLE = "single";


    private String mUid;
    private String mName;
    private String mAvatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_profile_aty);
        ButterKnife.bind(this);
        setTitle(R.string.patient_data);

        // Missing extras leave these null, and the single flag defaults to false. A launch through
        // start never sets it, so that path always gives false.
        mUid = getIntent().getStringExtra(TYPE_ID);
        mName = getIntent().getStringExtra(TYPE_NAME);
        mAvatarUrl = getIntent().getStringExtra(TYPE_AVATAR_URL);
        isSingle = getIntent().getBooleanExtra(TYPE_SINGLE, false);

        // The default head image is shown while the avatar loads, and the loaded image is cropped
        // to a circle.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mine_head_default);
        options.circleCrop();
        Glide.with(this).load(mAvatarUrl).apply(options).into(patientStv.getLeftIconIV());

        // Shows the Intent name at once; the relation query may replace it later.
        patientStv.setLeftString(mName);

        init();
    }

    public static void start(Activity activity, String uid, String name, String avatarUrl) {
        Intent intent = new Intent(activity, PatientProfileActivity.class);
        intent.putExtra(TYPE_ID, uid);
        intent.putExtra(TYPE_NAME, name);
        intent.putExtra(TYPE_AVATAR_URL, avatarUrl);
        activity.startActivity(intent);
    }


    private void init() {
        QueryRelationReq queryRelationReq = new QueryRelationReq();
        queryRelationReq.uid = mUid;
        BusizTask.queryRelation(queryRelationReq)
                .subscribe(new NetSubscriberProgress<List<QueryRelationResp>>(getContext()) {
                    @Override
                    public void onNext(List<QueryRelationResp> resps) {
                        // The entry whose relation is the patient themself ("本人") supplies the
                        // casebook id and display name. If several entries match, the last one
                        // wins; if none match, both keep their earlier values.
                        for (QueryRelationResp queryRelationResp : resps) {
                            if ("本人".equals(queryRelationResp.relation)) {
                                casebookId = queryRelationResp.cid;
                                patientStv.setLeftString(queryRelationResp.name);
                            }
                        }
                    }
                });
        // In single mode the separate single-chat button is hidden and the main chat button is
        // relabeled, because that button already requests a single chat.
        if(isSingle){
            findViewById(R.id.single_chat_btn).setVisibility(View.GONE);
            ((SuperButton)findViewById(R.id.chat_btn)).setText("单独联系");
        }
    }

    @OnClick({R.id.casebook_stv,R.id.chat_btn, R.id.eva_report_stv, R.id.solution_stv, R.id.treatment_history_stv, R.id.visit_stv, R.id.log, R.id.casebook_photo_stv, R.id.single_chat_btn})
    public void onViewClicked(View view) {
        // Each destination reads the current casebookId when tapped, so a switch made in the
        // relation dialog applies to the next tap.
        switch (view.getId()) {
            case R.id.casebook_photo_stv:
                startActivity(new Intent(getContext(), CasebookPhotoAty.class)
                        .putExtra("casebookId", casebookId)
                        .putExtra("uid", mUid));
                break;
            case R.id.casebook_stv:
                QueryRelationResp resp = new QueryRelationResp();
                resp.uid = mUid;
                resp.cid = casebookId;
                startActivity(new Intent(PatientProfileActivity.this, NewCaseBookActivity.class)
                        .putExtra("case_book_key", resp));
                break;
            case R.id.eva_report_stv:
                startActivity(new Intent(PatientProfileActivity.this, EvaReportActivity.class)
                        .putExtra("uid", mUid)
                        .putExtra("casebookId", casebookId));
                break;
            case R.id.solution_stv:
                ProgrammeStatusResp programmeStatusResp = new ProgrammeStatusResp();
                programmeStatusResp.setCasebookId(casebookId);
                programmeStatusResp.setUid(mUid);
                startActivity(new Intent(PatientProfileActivity.this, ServiceListActivity.class)
                        .putExtra("programme_status_resp_key", programmeStatusResp));
                break;
            case R.id.treatment_history_stv:
                startActivity(new Intent(PatientProfileActivity.this, HistoryActivity.class)
                        .putExtra("uid", mUid)
                        .putExtra("casebookId", casebookId));
                break;
            // chat_btn follows the screen's single flag, while single_chat_btn always asks for a
            // single conversation.
            case R.id.chat_btn:
                chat(isSingle);
                break;
            case R.id.log:
                startActivity(new Intent(getContext(), HistoryActivity.class)
                        .putExtra("casebookId", casebookId)
                        .putExtra("uid", mUid));
                break;
            case R.id.single_chat_btn:
                chat(true);
                break;
            case R.id.visit_stv:
                VisitPlanFollowUpListActivity.start(this, casebookId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator left over from a chat launch when the user returns to this
        // screen.
        hideLoading();
    }

    /**
     * The parameter hides the field of the same name. Without camera, storage and audio
     * permissions, the method only requests them under code 1010 and returns. Otherwise it passes
     * a null conversation, so the presenter always creates one. Loading is shown on subscribe and
     * hidden both on the result and in doFinally. doFinally also covers the case where the
     * presenter's filter drops the item and no result arrives.
     */
    private void chat(boolean isSingle) {
        //检测是否有聊天所需要的权限, 如无, 则请求权限对话框
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "权限请求", 1010, perms);
        } else {
            PatientItemSessionGetReq patientItemSessionCreateReq = new PatientItemSessionGetReq();
            patientItemSessionCreateReq.did = SessionYY.getDid();
            patientItemSessionCreateReq.uid = mUid;
            presenter.chat(PatientProfileActivity.this, mUid, casebookId, null,isSingle)
                    .doFinally(() -> hideLoading())
                    .subscribe(new NetSubscriber<PatientItemSessionGetResp>() {
                        @Override
                        public void onNext(PatientItemSessionGetResp resp) {
                            hideLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            showLoading();
                        }
                    });
        }
    }

    /**
     * The chosen relation's cid becomes the casebook id, and its name replaces the header text.
     */
    private void selectRelation() {
        RelationDailog.getInstance(mUid)
                .setOnItemClickListener((item) -> {
                    QueryRelationResp queryRelationResp = (QueryRelationResp) item;
                    casebookId = queryRelationResp.cid;
                    patientStv.setLeftString(queryRelationResp.name);
                })
                .show(getSupportFragmentManager(), "relation");
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText("切换病例")
                .setOnClickListener(view -> selectRelation());
    }

}
