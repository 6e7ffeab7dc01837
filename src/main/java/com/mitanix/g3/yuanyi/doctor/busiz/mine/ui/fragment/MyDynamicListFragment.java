/*
 * Shows the doctor's own posted activities in a paged list, with refresh, load-more, like, share
 * and delete actions driven through a presenter. The request carries the session's did and is
 * reused for every query. Only its offset changes: zero on refresh, the current list size on
 * load-more. The presenter answers through setData, onPraiseActivitySuccessful and del, and each
 * of these updates the rows and redraws. A publish event received over EventBus restarts the
 * refresh.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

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
import com.mitanix.g3.yuanyi.doctor.busiz.event.DynamicPublishEvent;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.MyDynamicListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyDynamicListAdapter;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.dialog.ShareDialog;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.model.doctor.DynamicBean;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*************************************************
 * Description: 我的动态（自己发布的动态）
 *************************************************/
public class MyDynamicListFragment extends WrapperFragment<MyDynamicListPresenter> implements MyDynamicListPresenter.View {

    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DoctorReq request;
    protected MyDynamicListAdapter mAdapter;
    private BaseRequestYY<DoctorReq> baseRequest;
    private List<DynamicBean> list = new ArrayList<>();
    /**
     * Rebuilt on every share tap, so it holds the dialog for the item shared most recently.
     */
    private ShareDialog shareDialog;


    @Override
    public MyDynamicListPresenter createPresenter() {
        return new MyDynamicListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_my_dynamic_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Registration happens in onViewCreated but unregistration in onDestroy. A second view
        // creation in the same fragment would otherwise register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        request = new DoctorReq();
        // did is read from the session once per view, so later queries keep the value that was
        // current when the view was created.
        request.setDid(SessionYY.getDid());
        baseRequest = new BaseRequestYY<>();
        baseRequest.request = request;

        mAdapter = new MyDynamicListAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            baseRequest.setLen(0);
            presenter.queryData(baseRequest);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, 15 rows shown gives an offset of 15 for the next page.
            baseRequest.setLen(list.size());
            presenter.queryData(baseRequest);
        });
        // Touches on the content are blocked during both refresh and load-more, so taps cannot
        // reach rows that are about to be cleared or appended.
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.autoRefresh();


        mAdapter.setOnClickLikeBtnListener((bean, position) -> {
            // A status of "1" marks the item as already liked, and then no request is sent. This
            // matches the value that onPraiseActivitySuccessful sets.
            if (TextUtils.equals(bean.getFavoriteStatus(), "1")) {
                ToastUtils.showLong(R.string.already_liked);
                return;
            }
            presenter.praiseActivity(bean.getActivityId());
        });
        mAdapter.setOnClickShareBtnListener(bean -> {
            // Build the dialog for the clicked item so its own content is shared
            shareDialog = ShareSDKUtil.initShareDialog(getActivity(), bean.getName(), bean.getContent(), bean.getAttUrl());
            shareDialog.show(getActivity());
        });
        mAdapter.setOnClickDelBtnListener((bean, position) -> {
            presenter.deletedActivity(bean.getActivityId(), position);
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setData(List<DynamicBean> dynamicBeans) {
        // A null result skips every change to the rows and the spinner, but the list is still
        // redrawn.
        if (dynamicBeans != null) {
            if (mSmartRefreshLayout == null) return;

            if (mSmartRefreshLayout.isRefreshing()) {
                mAdapter.getData().clear();
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }

            // An empty page means there is nothing more to load
            mSmartRefreshLayout.setEnableLoadMore(!dynamicBeans.isEmpty());

            // The rows are appended after the clear above, so a refresh ends with exactly the new
            // page. Once an empty page turns load-more off, a later refresh that returns rows
            // turns it back on.
            mAdapter.getData().addAll(dynamicBeans);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPraiseActivitySuccessful(String activityId) {
        for (DynamicBean dynamicBean : mAdapter.getData()) {
            // Only the first row with a matching activityId is updated; the loop stops there.
            if (activityId.equals(dynamicBean.getActivityId())) {
                dynamicBean.setFavoriteStatus("1");
                // The like count is stored as a string: "4" is parsed, incremented and stored back
                // as "5". A non-numeric value makes Integer.valueOf throw NumberFormatException.
                dynamicBean.setFavorite(String.valueOf(Integer.valueOf(dynamicBean.getFavorite()) + 1));
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void del(int position) {
        // Tells the adapter that the single row at position was removed, and drops that row from
        // list, which was handed to the adapter.
        mAdapter.notifyItemRemoved(position);
        list.remove(position);
    }

    @Override
    public void showLoading() {
        // Passes a fixed message to the base class's showLoading that takes a message.
        showLoading("处理中...");
    }

    @Subscribe
    public void onEvent(DynamicPublishEvent event) {
        // Fires the refresh listener, which resets the offset to 0 and queries again.
        mSmartRefreshLayout.autoRefresh();
    }
}
