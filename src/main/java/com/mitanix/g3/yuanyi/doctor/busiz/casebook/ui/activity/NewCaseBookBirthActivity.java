/*
 * Shows one birth record of a case book as a form, either editable or read-only, and fills it from
 * data fetched through NewCaseBookBirthPresenter. onCreate inflates the layout, binds the views
 * and registers required-field rules. It then reads the cid, the birth number, the edit flag and a
 * parcelable birth summary from the launching intent. In read-only mode it hides the arrows, the
 * stars and the submit button and greys the values. When a summary is passed, its ids form a
 * request to the presenter. onShowBirthInfo copies the answer into the text views, turning code
 * fields into yes/no text.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter.NewCaseBookBirthPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookBirthInfoReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookBirthInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing the presenter's View interface gives the presenter built in createPresenter a place
 * to deliver results, namely onShowBirthInfo.
 */
public class NewCaseBookBirthActivity extends BaseToolBarActivity<NewCaseBookBirthPresenter> implements NewCaseBookBirthPresenter.View {
    /**
     * Keys for the intent extras. The edit flag and the birth summary are read under their own
     * literal keys further down in onCreate.
     */
    public static final String CID = "cid";
    public static final String BIRTH_NUM = "birth_num";
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The three star marks become INVISIBLE rather than GONE in read-only mode, so they still take
     * up their space in the row.
     */
    @BindView(R.id.tv_star1)
    TextView tvStar1;
    /**
     * Holds the required-field rules added in initAndroidNextInputs. It is created with the
     * instance, so it exists before onCreate adds to it.
     */
    private AndroidNextInputs inputs = new AndroidNextInputs();
    /**
     * One of eighteen arrow icons; read-only mode sets all of them to GONE.
     */
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.iv_arrow4)
    ImageView ivArrow4;
    @BindView(R.id.iv_arrow5)
    ImageView ivArrow5;
    @BindView(R.id.iv_arrow6)
    ImageView ivArrow6;
    @BindView(R.id.iv_arrow7)
    ImageView ivArrow7;
    @BindView(R.id.iv_arrow8)
    ImageView ivArrow8;
    @BindView(R.id.iv_arrow9)
    ImageView ivArrow9;
    @BindView(R.id.iv_arrow10)
    ImageView ivArrow10;
    @BindView(R.id.iv_arrow11)
    ImageView ivArrow11;
    @BindView(R.id.iv_arrow12)
    ImageView ivArrow12;
    @BindView(R.id.iv_arrow13)
    ImageView ivArrow13;
    @BindView(R.id.iv_arrow14)
    ImageView ivArrow14;
    @BindView(R.id.iv_arrow15)
    ImageView ivArrow15;
    @BindView(R.id.iv_arrow16)
    ImageView ivArrow16;
    @BindView(R.id.iv_arrow17)
    ImageView ivArrow17;
    @BindView(R.id.iv_arrow18)
    ImageView ivArrow18;
    @BindView(R.id.tv_star2)
    TextView tvStar2;
    @BindView(R.id.tv_star3)
    TextView tvStar3;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.tv_birth_count)
    TextView tv_birth_count;
    @BindView(R.id.tv_birth_date)
    TextView tv_birth_date;
    @BindView(R.id.tv_birth_method)
    TextView tv_birth_method;
    @BindView(R.id.tv_birth_baby_weight)
    TextView tv_birth_baby_weight;
    @BindView(R.id.tv_before_pregnancy_weight)
    TextView tv_before_pregnancy_weight;
    @BindView(R.id.tv_after_pregnancy_weight)
    TextView tv_after_pregnancy_weight;
    @BindView(R.id.tv_first_pregnancy_time)
    TextView tv_first_pregnancy_time;
    @BindView(R.id.tv_pregnancy_time)
    TextView tv_pregnancy_time;
    @BindView(R.id.tv_second_pregnancy_time)
    TextView tv_second_pregnancy_time;
    @BindView(R.id.tv_pregnancy_position)
    TextView tv_pregnancy_position;
    @BindView(R.id.tv_vaginal_side_cut)
    TextView tv_vaginal_side_cut;
    @BindView(R.id.tv_the_perineum_tear)
    TextView tv_the_perineum_tear;
    @BindView(R.id.tv_pregnancy_urine)
    TextView tv_pregnancy_urine;
    @BindView(R.id.tv_postpartum_urine)
    TextView tv_postpartum_urine;
    @BindView(R.id.tv_restore_sexual)
    TextView tv_restore_sexual;
    @BindView(R.id.tv_lochia)
    TextView tv_lochia;
    @BindView(R.id.tv_menstruation_recovery)
    TextView tv_menstruation_recovery;
    @BindView(R.id.tv_return_date)
    TextView tv_return_date;
    @BindView(R.id.ll_pregnancy_time)
    LinearLayout llPregnancyTime;

    @BindView(R.id.ll_first_pregnancy_time)
    LinearLayout llFirstPregnancyTime;
    @BindView(R.id.ll_second_pregnancy_time)
    LinearLayout llSecondPregnancyTime;
    @BindView(R.id.ll_pregnancy_position)
    LinearLayout llPregnancyPosition;
    @BindView(R.id.ll_vaginal_side_cut)
    LinearLayout llVaginalSideCut;
    @BindView(R.id.ll_the_perineum_tear)
    LinearLayout llThePerineumTear;
    @BindView(R.id.ll_pregnancy_urine)
    LinearLayout llPregnancyUrine;
    @BindView(R.id.ll_postpartum_urine)
    LinearLayout llPostpartumUrine;
    @BindView(R.id.ll_restore_sexual)
    LinearLayout llRestoreSexual;
    @BindView(R.id.ll_lochia)
    LinearLayout llLochia;
    @BindView(R.id.ll_menstruation_recovery)
    LinearLayout llMenstruationRecovery;
    @BindView(R.id.ll_return_date)
    LinearLayout llReturnDate;
    @BindView(R.id.ll_birth_count)
    LinearLayout llBirthCount;

    @BindView(R.id.ll_birth_date)
    LinearLayout llBirthDate;
    @BindView(R.id.ll_birth_method)
    LinearLayout llBirthMethod;
    @BindView(R.id.ll_birth_baby_weight)
    LinearLayout llBirthBabyWeight;
    @BindView(R.id.ll_before_pregnancy_weight)
    LinearLayout llBeforePregnancyWeight;
    @BindView(R.id.ll_after_pregnancy_weight)
    LinearLayout llAfterPregnancyWeight;
    /**
     * Stays false unless the launching intent sets is_edit_key to true, so the screen is read-only
     * by default.
     */
    private boolean isEditKey = false;
    /**
     * Its birthNum, cid and uid key the fetch in onCreate. When it is null, no fetch happens and
     * the form stays empty.
     */
    private CaseBookGetResp.BirthInfo birthInfo;
    /**
     * Copied from the BIRTH_NUM and CID extras. Each stays null when its extra is missing.
     */
    String birthNum;
    String cid;

    /**
     * Builds the presenter with this activity as the View that receives its results.
     */
    @Override
    public NewCaseBookBirthPresenter createPresenter() {
        return new NewCaseBookBirthPresenter(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind. Binding must come before everything
        // below, because the title, the button and the input rules all use bound views.
        setContentView(R.layout.activity_new_birth_case_book);
        unbinder = ButterKnife.bind(this);
        // The title and button text come from overridable getters, so a subclass can change them
        // without touching onCreate. Read-only mode replaces the title further down.
        setTitle(getMyTitle());
        btnSubmit.setText(getMySubmit());
        initAndroidNextInputs();
        Intent intent=getIntent();
        if (intent!=null){
            if (intent.hasExtra(CID)){
                cid=intent.getStringExtra(CID);
            }
            if (intent.hasExtra(BIRTH_NUM)){
                birthNum=intent.getStringExtra(BIRTH_NUM);
            }
        }
        isEditKey = getIntent().getBooleanExtra("is_edit_key", isEditKey);
        birthInfo = getIntent().getParcelableExtra("case_book_birth_key");
        // Read-only mode sets the arrows to GONE and the stars to INVISIBLE, removes the submit
        // button, and greys every value.
        if (!isEditKey) {
            tvStar1.setVisibility(View.INVISIBLE);
            tvStar2.setVisibility(View.INVISIBLE);
            tvStar3.setVisibility(View.INVISIBLE);
            ivArrow1.setVisibility(View.GONE);
            ivArrow2.setVisibility(View.GONE);
            ivArrow3.setVisibility(View.GONE);
            ivArrow4.setVisibility(View.GONE);
            ivArrow5.setVisibility(View.GONE);
            ivArrow6.setVisibility(View.GONE);
            ivArrow7.setVisibility(View.GONE);
            ivArrow8.setVisibility(View.GONE);
            ivArrow9.setVisibility(View.GONE);
            ivArrow10.setVisibility(View.GONE);
            ivArrow11.setVisibility(View.GONE);
            ivArrow12.setVisibility(View.GONE);
            ivArrow13.setVisibility(View.GONE);
            ivArrow14.setVisibility(View.GONE);
            ivArrow15.setVisibility(View.GONE);
            ivArrow16.setVisibility(View.GONE);
            ivArrow17.setVisibility(View.GONE);
            ivArrow18.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            // Every value view gets the same grey, so a new value field needs its own line here to
            // match.
            tv_birth_count.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_birth_date.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_pregnancy_time.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_before_pregnancy_weight.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_after_pregnancy_weight.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_first_pregnancy_time.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_second_pregnancy_time.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_pregnancy_position.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_vaginal_side_cut.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_the_perineum_tear.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_pregnancy_urine.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_postpartum_urine.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_restore_sexual.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_lochia.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_menstruation_recovery.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_return_date.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_birth_method.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            tv_birth_baby_weight.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
            setTitle("查看生育信息");
        }
        if (birthInfo!=null){
            // The request is built from the parcelable summary, not from the cid and birthNum
            // extras read above.
            CaseBookBirthInfoReq req=new CaseBookBirthInfoReq();
            req.birthNum=birthInfo.birthNum;
            req.cid=birthInfo.cid;
            req.uid=birthInfo.uid;
            presenter.getBirthInfo(req);
        }

    }

    private void initAndroidNextInputs() {
        // Three fields are required: birth count, delivery date and delivery method. Each one has
        // its own failure message.
        inputs.add(tv_birth_count, StaticScheme.Required().msgOnFail("请填写生育次数"));
        inputs.add(tv_birth_date, StaticScheme.Required().msgOnFail("请选择分娩日期"));
        inputs.add(tv_birth_method, StaticScheme.Required().msgOnFail("请选择分娩方式"));
        // Any failure message is shown as a long toast.
        inputs.setMessageDisplay((input, msg) -> ToastUtils.showLong(msg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice, so it must run exactly once per bind.
        unbinder.unbind();
    }

    private String getText(TextView tv) {
        // Returns null rather than an empty string for a blank view, so callers can tell an unset
        // field apart. For example, text "" gives null and text "3" gives "3".
        if (!TextUtils.isEmpty(tv.getText().toString())) {
            return tv.getText().toString();
        }
        return null;
    }
    private void showSelectDialog(String forWhat, SingleDialog.OnClickListener listener) {
        // forWhat is the dictionary type passed to DictUtil.query, and the chosen entry goes to
        // listener.
        List<Dict> lists = DictUtil.query(forWhat);
        if (lists == null || lists.isEmpty()) {
            // no dictionary entries: fall back to a yes/no choice
            lists = new ArrayList<>();
            // These codes match isYes, where "1" reads as yes and "0" as no.
            lists.add(new Dict("1", "是"));
            lists.add(new Dict("0", "否"));
        }
        if (lists != null) {
            // The dialog is shown with the fragment tag "case".
            Single2Dialog.getInstance((ArrayList<Dict>) lists)
                    .setOnClickListener(listener)
                    .show(getSupportFragmentManager(), "case");
        }

    }



    private void timeDialog(TextView tv) {
        // Opens a picker with only the year, month and day columns enabled, and writes the chosen
        // day into tv.
        TimePickerView build = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(getDataString(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentSize(20)
                .setTitleColor(getResources().getColor(R.color.meta_text_primary))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.meta_text_secondary))
                .build();
        // Starts the picker on the current day, so confirming without changing anything picks
        // today.
        build.setDate(Calendar.getInstance());
        build.show();
    }

    private String getDataString(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. The
        // pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());// 时间格式
        return dataFormat.format(date);
    }

    @Override
    public void onShowBirthInfo(CaseBookBirthInfo data) {
        tv_birth_count.setText(data.birthNum);
        tv_birth_date.setText(data.childbirth);
        tv_birth_method.setText(data.deliveryMode);
        tv_birth_baby_weight.setText(data.childWeight);
        tv_pregnancy_time.setText(data.pregMonth);
        tv_before_pregnancy_weight.setText(data.bmWeight);
        tv_after_pregnancy_weight.setText(data.amWeight);
        tv_first_pregnancy_time.setText(data.firstStage);
        tv_second_pregnancy_time.setText(data.secondStage);
        tv_pregnancy_position.setText(data.fetus);
        tv_vaginal_side_cut.setText(isYes(data.isCutting));
        tv_the_perineum_tear.setText(data.tear);
        tv_pregnancy_urine.setText(data.pregMicturition);
        tv_postpartum_urine.setText(data.birthMicturition);
        tv_restore_sexual.setText(isYes(data.isSex));
        tv_lochia.setText(isYes(data.isLochia));
        tv_menstruation_recovery.setText(isYes(data.isMenses));
        tv_return_date.setText(data.mensesDate);
    }
    private String isYes(String str){
        // Only the exact string "1" maps to yes. "0", null, "" and any other value all map to no,
        // so an unknown flag reads as no.
        if (TextUtils.equals("1",str)){
            return "是";
        }else {
            return "否";
        }
    }

    public boolean isCanUpdate() {
        // Returns false in this class.
        return false;
    }

    public String getMySubmit() {
        // Supplies the submit button text that onCreate sets.
        return "创建";
    }

    public String getMyTitle() {
        // Supplies the first title that onCreate sets; read-only mode replaces it.
        return "新建健康档案";
    }
}
