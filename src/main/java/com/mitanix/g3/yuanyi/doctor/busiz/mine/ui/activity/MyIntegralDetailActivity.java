/*
 * Shows integral records as a single IntegralListFragment page, created with the argument "1", in
 * a ViewPager under a fixed title. The SlidingTabLayout is linked to the pager and then hidden, so
 * the tab strip takes no space. Views are bound with ButterKnife in onCreate and released in
 * onDestroy.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.base.BaseViewPagerAdapter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.IntegralListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_incom_detail);
        unbinder = ButterKnife.bind(this);
        setTitle("积分明细");
        List<BaseViewPagerAdapter.FragmentItem> listTitles = new ArrayList<>();
        listTitles.add(new BaseViewPagerAdapter.FragmentItem("收入", IntegralListFragment.newInstance("1")));
        // With only one page there is no neighbouring page for this limit to keep.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), listTitles));
        // The tabs are linked to the pager before GONE hides them, so the strip stays attached but
        // invisible.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
