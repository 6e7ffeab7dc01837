/*
 * Lets the user pick doctor or nurse and returns the choice to the caller as a Dict under the
 * extra type, with RESULT_OK. The result intent is the one that started this screen, so any extras
 * the caller sent come back with the choice.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.Dict;

public class TypeAty extends BaseToolBarActivity {


    @BindView(R.id.type_doctor_btn)
    TextView typeDoctorBtn;
    @BindView(R.id.type_nurse_btn)
    TextView typeNurseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_type_aty);
        ButterKnife.bind(this);
        setTitle("选择您的类别");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.type_doctor_btn, R.id.type_nurse_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_doctor_btn:
                // The codes DOCTOR and NURSE match those offered in RegisterAty's job dialog, and
                // finish right after setResult delivers the choice.
                setResult(RESULT_OK, getIntent().putExtra("type", new Dict("DOCTOR", "医生")));
                finish();
                break;
            case R.id.type_nurse_btn:
                setResult(RESULT_OK, getIntent().putExtra("type", new Dict("NURSE", "护士")));
                finish();
                break;
        }
    }
}
