/*
 * Shows the doctor's dynamics feed as a paged list that refreshes when pulled down, with like,
 * share and author-profile actions on each row. One request carries the doctor id from the
 * session. Refresh sends it with offset 0, and load-more sends it with the current row count;
 * setData then replaces or appends rows based on the refresh layout's state. The fragment is
 * registered on EventBus while its view exists, so a publish event reloads the feed. A successful
 * like updates the matching row in place.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter.DynamicPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter.DynamicAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.event.DynamicPublishEvent;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.ui.activity.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends WrapperFragment<DynamicPresenter> implements DynamicPresenter.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DoctorReq req;
    private BaseRequestYY<DoctorReq> breq;
    /**
     * Backing list given to the adapter; its size is the offset for the next page.
     */
    private List<DynamicBean> list = new ArrayList<>();
    protected DynamicAdapter mAdapter;

    Unbinder unbinder;

    @Override
    public DynamicPresenter createPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // views are bound.
        EventBus.getDefault().register(this);
        req = new DoctorReq();
        // The doctor id is read once, when the view is created; every page request reuses it.
        req.setDid(SessionYY.getDoctorInfo().getDid());
        breq = new BaseRequestYY<>();
        breq.request = req;
        mAdapter = new DynamicAdapter(getActivity(), list);
        // Tapping a row's author opens that doctor's detail page by id and name.
        mAdapter.setDynamicListener(dynamicBean -> DoctorDetailActivity.openActivity(getActivity(), dynamicBean.getDid(), dynamicBean.getName()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            breq.setLen(0);
            presenter.queryData(breq);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            breq.setLen(list.size());
            presenter.queryData(breq);
        });
        // Touches on the list are blocked while loading or refreshing, so rows are not tapped
        // while the data is being replaced.
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.autoRefresh();
        mAdapter.setOnClickLikeBtnListener((bean, pos) -> {
            // A status of "1" means the row is already liked, so only a toast is shown and no
            // request is sent.
            if (TextUtils.equals(bean.getFavoriteStatus(), "1"))
                ToastUtils.showLong(R.string.already_liked);
            else
                presenter.praiseActivity(bean.getActivityId());
        });
        // 分享
        mAdapter.setOnClickShareBtnListener((dynamicBean) ->
                        ShareSDKUtil.initShareDialog(getActivity(),
                                dynamicBean.getName(),
                                dynamicBean.getContent(),
                                dynamicBean.getAttUrl())
                                .show(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind matches the register call in onViewCreated and stops events
        // from reaching cleared views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setData(List<DynamicBean> list) {
        // A null page changes no data, but the adapter is still told to redraw.
        if (list != null) {
            if (mSmartRefreshLayout == null) return;
            if (mSmartRefreshLayout.isRefreshing()) {
                mAdapter.getData().clear();
                mSmartRefreshLayout.finishRefresh();
                // Load-more is turned back on after each refresh, since an earlier empty page may
                // have turned it off.
                mSmartRefreshLayout.setEnableLoadMore(true);
            } else {
                // An empty page means the end has been reached, so later load-more gestures are
                // turned off until the next refresh.
                if (list.isEmpty())
                    mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.finishLoadMore();
            }
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first row with this activity id as liked and raises its count by one; with a count
     * of "5" the row shows "6".
     */
    @Override
    public void onPraiseActivitySuccessful(String activityId) {
        for (DynamicBean dynamicBean: mAdapter.getData()) {
            if (activityId.equals(dynamicBean.getActivityId())) {
                dynamicBean.setFavoriteStatus("1");
                // The count is kept as a string, so it is parsed and rewritten; a value that is
                // not a number throws NumberFormatException.
                dynamicBean.setFavorite(String.valueOf(Integer.valueOf(dynamicBean.getFavorite()) + 1));
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Replaces the default loading indicator with one that shows a processing message.
        showLoading("处理中...");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // After onDestroyView the views are null, so there is nothing to stop.
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing())
            mSmartRefreshLayout.finishRefresh();
        else
            mSmartRefreshLayout.finishLoadMore();
    }

    @Subscribe
    public void onEvent(DynamicPublishEvent event) {
        // A new dynamic was published; reloading from offset 0 puts it in the list.
        mSmartRefreshLayout.autoRefresh();
    }
}
