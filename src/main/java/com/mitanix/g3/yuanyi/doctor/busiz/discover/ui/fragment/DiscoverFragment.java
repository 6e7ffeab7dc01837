/*
 * Hosts the discover screen: a two-tab pager with a dynamics list and a college page, a back
 * button and a publish button. Back handling is delegated to the college tab only while that tab
 * is showing, via canGoBack and goBack. Pressing publish checks the doctor's authentication status
 * from the session. Only a passed status opens the publish screen. An auditing status shows a
 * toast, and any other status sends the doctor to the authentication form.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.base.BaseViewPagerAdapter;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeFrag;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends WrapperFragment<BasePresenter> {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.publish)
    TextView mTvPublish;

    Unbinder unbinder;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is needed; the fragment only hosts tabs and routes clicks.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        // The back view is looked up directly instead of through ButterKnife, and it forwards to
        // the activity's back handling.
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void initViewPager() {
        List<BaseViewPagerAdapter.FragmentItem> items = new ArrayList<>();
        items.add(new BaseViewPagerAdapter.FragmentItem("动态", new DynamicFragment()));
        // The order matters: index 1 must stay the CollegeFrag, because canGoBack and goBack cast
        // the item at index 1.
        items.add(new BaseViewPagerAdapter.FragmentItem("学院", new CollegeFrag()));
        // A limit of 2 for these 2 pages keeps both tab fragments alive when switching, so neither
        // loses its state.
        mViewPager.setOffscreenPageLimit(items.size());
        mViewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), items));
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Returns true only when the college tab is showing and that page reports it can go back; on
     * the first tab it is always false.
     */
    public boolean canGoBack() {
        if (mViewPager.getCurrentItem() == 1) {
            BaseViewPagerAdapter fragmentAdapter = (BaseViewPagerAdapter) mViewPager.getAdapter();
            CollegeFrag collegeFrag = (CollegeFrag) fragmentAdapter.getItem(1);
            return collegeFrag.canGoBack();
        } else return false;
    }

    /**
     * Does nothing unless the college tab is current, so callers should check canGoBack first.
     */
    public void goBack() {
        if (mViewPager.getCurrentItem() == 1) {
            BaseViewPagerAdapter fragmentAdapter = (BaseViewPagerAdapter) mViewPager.getAdapter();
            CollegeFrag collegeFrag = (CollegeFrag) fragmentAdapter.getItem(1);
            collegeFrag.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.publish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish:
                // 认证审核中
                if ("AUDITING".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                    ToastUtils.showLong("认证审核中");
                } else if (!"PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                    ToastUtils.showShort("未认证不能发布文章/动态，请先完成认证");
                    startActivity(new Intent(getContext(), AuthApplyAty.class));
                } else
                    launchActivity(new Intent(getContext(), DynamicPublishActivity.class));

                break;
        }
    }

}
