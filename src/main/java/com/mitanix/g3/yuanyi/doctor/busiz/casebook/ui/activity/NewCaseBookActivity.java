/*
 * Shows a relative's casebook form with relation, name, sex, age and a list of birth records. The
 * intent's is_edit_key flag chooses between edit and view mode, and view mode hides the
 * required-field stars, arrows and submit button. When a case_book_key record is passed, its cid
 * and uid go to NewCaseBookPresenter, and onShowCaseBookInfo, the View callback this activity
 * implements, fills the form. Field rules are registered with AndroidNextInputs, which reports
 * failures as toasts. Tapping a birth record opens NewCaseBookBirthActivity in view mode.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.presenter.NewCaseBookPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter.NewCaseBookBirthInfoAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookGetReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.util.ArrayList;
import java.util.List;

public class NewCaseBookActivity extends BaseToolBarActivity<NewCaseBookPresenter>
        implements NewCaseBookPresenter.View {

    private Unbinder unbinder;

    @BindView(R.id.tv_star1)
    TextView tvStar1;
    @BindView(R.id.ll_relatives)
    LinearLayout llRelatives;
    @BindView(R.id.tv_relatives)
    TextView tvRelatives;
    @BindView(R.id.tv_arrow1)
    ImageView tvArrow1;

    @BindView(R.id.tv_star2)
    TextView tvStar2;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_arrow2)
    ImageView tvArrow2;

    @BindView(R.id.tv_star3)
    TextView tvStar3;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_arrow3)
    ImageView tvArrow3;

    @BindView(R.id.tv_star4)
    TextView tvStar4;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_arrow4)
    ImageView tvArrow4;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The relation record from the intent; it supplies cid and uid for the fetch and for each
     * birth record that is opened.
     */
    private QueryRelationResp caseBook;

    private AndroidNextInputs inputs = new AndroidNextInputs();
    private boolean isEditKey = false;//isEditKey==true为编辑，false为查看

    @Override
    public NewCaseBookPresenter createPresenter() {
        return new NewCaseBookPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_case_book);
        unbinder = ButterKnife.bind(this);

        // The getMyTitle text is set first; view mode sets the title again below.
        setTitle(getMyTitle());
        initAndroidNextInputs();
        caseBook = getIntent().getParcelableExtra("case_book_key");

        // Defaults to false, so a missing extra opens the screen in view mode.
        isEditKey = getIntent().getBooleanExtra("is_edit_key", isEditKey);
        if (!isEditKey) {
            //查看
            tvStar1.setVisibility(View.INVISIBLE);
            tvStar2.setVisibility(View.INVISIBLE);
            tvStar3.setVisibility(View.INVISIBLE);
            tvStar4.setVisibility(View.INVISIBLE);

            tvArrow1.setVisibility(View.GONE);
            tvArrow2.setVisibility(View.GONE);
            tvArrow3.setVisibility(View.GONE);
            tvArrow4.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            setTitle("查看个人病历");
        }

        // Without a record nothing is fetched and the form stays empty.
        if (caseBook != null) {
            CaseBookGetReq req = new CaseBookGetReq();
            req.cid = caseBook.cid;
            req.uid = caseBook.uid;
            presenter.getCasebook(req);
        }
    }

    private void initAndroidNextInputs() {
        inputs.add(tvRelatives, StaticScheme.Required().msgOnFail("请选择亲友关系"));
        inputs.add(tvName, StaticScheme.Required().msgOnFail("请填写亲友姓名"));
        inputs.add(tvSex, StaticScheme.Required().msgOnFail("请选择性别"));
        // Age must be both present and numeric.
        inputs.add(tvAge, StaticScheme.Required().msgOnFail("请填写年龄"), StaticScheme.numeric());
        // Each validation failure message is shown as a long toast rather than on the field.
        inputs.setMessageDisplay(((input, message) -> {
            ToastUtils.showLong(message);
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    /**
     * Shows a single-choice dialog of dictionary entries of the given type, and nothing at all if
     * DictUtil returns null; the cast requires the query result to be an ArrayList.
     */
    private void showSelectDialog(String dictType, SingleDialog.OnClickListener listener) {
        List<Dict> dictList = DictUtil.query(dictType);
        if (dictList != null) {
            Single2Dialog.getInstance((ArrayList<Dict>) dictList)
                    .setOnClickListener(listener)
                    .show(getSupportFragmentManager(), "case");
        }
    }

    @Override
    public void onShowCaseBookInfo(CaseBookGetResp cb) {
        tvRelatives.setText(cb.relation);
        tvName.setText(cb.name);
        tvAge.setText(cb.age);
        // Sex codes become labels: 1 gives 男, 0 gives 女, and any other value is shown unchanged;
        // the response object itself is modified.
        if (TextUtils.equals("1", cb.sex)) {
            cb.sex = "男";
        } else if (TextUtils.equals("0", cb.sex)) {
            cb.sex = "女";
        }
        tvSex.setText(cb.sex);
        // Replaces a null list with an empty one so the adapter always receives a list.
        if (cb.birthInfoList == null) {
            cb.birthInfoList = new ArrayList<>();
        }
        NewCaseBookBirthInfoAdapter adapter = new NewCaseBookBirthInfoAdapter(cb.birthInfoList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //生育信息列表-查看
            Intent intent = new Intent(NewCaseBookActivity.this, NewCaseBookBirthActivity.class);
            intent.putExtra("is_edit_key", false);
            // Items are read from the adapter data by position; when caseBook is present, cid and
            // uid are copied onto the record before it is passed on.
            CaseBookGetResp.BirthInfo birthInfo = (CaseBookGetResp.BirthInfo) adapter.getData().get(i);
            if (caseBook != null) {
                birthInfo.cid = caseBook.cid;
                birthInfo.uid = caseBook.uid;
            }
            intent.putExtra("case_book_birth_key", birthInfo);
            startActivity(intent);
        });
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Vertical scrolling is switched off in the layout manager, so the list does not scroll by
        // itself.
        rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Modal prompt that back and outside touches cannot dismiss; either button finishes this
     * screen, and 去填写 first opens NewCaseBookBirthActivity with the cid.
     */
    private void showNextConfirmDialog(String cid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("为了更准确的训练，需要详细的生育信息");
        builder.setNegativeButton("未生育", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });

        builder.setPositiveButton("去填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(getContext(), NewCaseBookBirthActivity.class).putExtra("cid", cid);
                startActivity(intent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns the view-mode title whatever is_edit_key holds.
     */
    public String getMyTitle() {
        return "查看个人病历";
    }

    public boolean isCanUpdate() {
        return false;
    }
}
