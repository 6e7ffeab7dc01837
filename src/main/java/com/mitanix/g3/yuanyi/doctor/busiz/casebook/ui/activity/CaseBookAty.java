/*
 * Shows one case record read-only. onCreate reads the "uid" and "casebookId" extras, binds the
 * views, and then initView turns each row's preset right text into a grey hint. Next,
 * toggleEdit(false) locks every row, and query fetches the record by id. When the response
 * arrives, setupView copies its fields into rows by reflection, matching each field name to a view
 * id of the same name, so rows with no data keep showing their hint. Every child of root_tag must
 * be a SuperTextView, because initView and toggleEdit cast each child without checking.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.CaseBookQueryReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookResp;

import java.lang.reflect.Field;

public class CaseBookAty extends BaseToolBarActivity {

    @BindView(R.id.relation) SuperTextView relation;
    @BindView(R.id.nickName) SuperTextView nickName;
    @BindView(R.id.name) SuperTextView name;
    @BindView(R.id.sex) SuperTextView sex;
    @BindView(R.id.age) SuperTextView age;
    @BindView(R.id.birthNum) SuperTextView birthNum;
    @BindView(R.id.childbirth) SuperTextView childbirth;
    @BindView(R.id.deliveryMode) SuperTextView deliveryMode;
    @BindView(R.id.childWeight) SuperTextView childWeight;
    @BindView(R.id.pregMonth) SuperTextView pregMonth;
    @BindView(R.id.bmWeight) SuperTextView bmWeight;
    @BindView(R.id.amWeight) SuperTextView amWeight;
    @BindView(R.id.firstStage) SuperTextView firstStage;
    @BindView(R.id.secondStage) SuperTextView secondStage;
    @BindView(R.id.fetus) SuperTextView fetus;
    @BindView(R.id.isCutting) SuperTextView isCutting;
    @BindView(R.id.tear) SuperTextView tear;
    @BindView(R.id.pregMicturition) SuperTextView pregMicturition;
    @BindView(R.id.birthMicturition) SuperTextView birthMicturition;
    @BindView(R.id.isSex) SuperTextView isSex;
    @BindView(R.id.isLochia) SuperTextView isLochia;
    @BindView(R.id.isMenses) SuperTextView isMenses;
    @BindView(R.id.mensesDate) SuperTextView mensesDate;

    /**
     * uid is read from the intent but never sent; query puts only id into the request.
     */
    String uid;
    String id;
    @BindView(R.id.root_tag) LinearLayout rootTag;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getStringExtra("casebookId");
        // getContentView is protected, so a subclass can swap the layout, but that layout must
        // still hold root_tag and every bound id, since ButterKnife.bind right after throws on a
        // missing required view.
        setContentView(getContentView());
        ButterKnife.bind(this);

        setTitle("个人病例");

        // initView runs first so that hints come from the layout's preset text rather than from
        // loaded values, and every row is disabled before any data arrives.
        initView();

        toggleEdit(false);
        query();
    }

    // Moves each row's preset right text into its hint and clears the text
    private void initView() {
        // The value set here is moved into relation's hint by the loop below, so it appears only
        // as a hint unless the response fills relation.
        relation.setRightString("本人");
        // This local lookup finds the same view as the bound rootTag field.
        ViewGroup rootTag = findViewById(R.id.root_tag);
        for (int i = 0; i < rootTag.getChildCount(); i++) {
            SuperTextView superTextView = (SuperTextView) rootTag.getChildAt(i);
            String rightString = superTextView.getRightString();
            superTextView.getRightTextView().setHint(rightString);
            superTextView.getRightTextView().setHintTextColor(getResources().getColor(R.color.meta_text_fourth));
            superTextView.setRightString("");
        }
    }

    protected int getContentView() {
        return R.layout.mine_casebook_aty;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the request goes straight through BusizTask in query.
        return null;
    }

    /**
     * edit true shows the arrow icon and enables the row; false disables it and passes icon
     * resource 0 to drop the icon. Here it is only called with false.
     */
    private void toggleEdit(boolean edit) {
        ViewGroup rootTag = findViewById(R.id.root_tag);
        for (int i = 0; i < rootTag.getChildCount(); i++) {
            SuperTextView superTextView = (SuperTextView) rootTag.getChildAt(i);
            if (edit) {
                superTextView.setRightIcon(R.drawable.arrow_right_2);
                superTextView.setEnabled(true);
            } else {
                superTextView.setEnabled(edit);
                superTextView.setRightIcon(0);
            }
        }
    }

    // Fills each view whose id matches a response field name with that field's value
    private void setupView(CaseBookResp resp) {
        // getDeclaredFields returns only fields declared on CaseBookResp itself, not inherited
        // ones. Order does not matter, because distinct field names resolve to distinct view ids.
        for (Field field : resp.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            String fieldName = field.getName();
            try {
                Object o = field.get(resp);
                if (o != null) {
                    // getIdentifier returns 0 when no id has that name, and findViewById(0) finds
                    // nothing, so unmatched fields are skipped by the null check. Example: a field
                    // age holding "32" resolves to R.id.age, and that row shows 32.
                    SuperTextView superTextView = findViewById(getResources().getIdentifier(fieldName, "id", getPackageName()));
                    if (superTextView != null) {
                        // A matched field must hold a String at runtime, because its value is cast
                        // directly. Null fields were already skipped, so those rows keep their
                        // hint.
                        superTextView.setRightString((String) o);
                    }
                }
            } catch (IllegalAccessException ex) {
                // A failed read skips only that field; the loop goes on with the rest.
                ex.printStackTrace();
            }
        }
    }

    private void query() {
        CaseBookQueryReq req = new CaseBookQueryReq();
        req.id = id;
        BusizTask.queryCaseBook(req)
                .subscribe(new NetSubscriberProgress<CaseBookResp>(this) {
                    @Override public void onNext(CaseBookResp resp) {
                        setupView(resp);
                    }
                });
    }

}
