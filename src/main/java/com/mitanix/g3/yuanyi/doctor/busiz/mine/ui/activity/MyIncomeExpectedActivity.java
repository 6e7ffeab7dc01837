/*
 * Shows expected income by placing an IncomeExpectedListFragment, created with type "3", into the
 * layout's viewpager container under a toolbar title. Back simply finishes the activity instead of
 * running the default back handling.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.IncomeExpectedListFragment;

/**
 * 预期收入
 */
public class MyIncomeExpectedActivity extends BaseToolBarActivity {

    private TextView title;
    private String type="1";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income_expected_detail);
        setTitle("预期收入");
        replace(R.id.viewpager, IncomeExpectedListFragment.newInstance("3"));

    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
