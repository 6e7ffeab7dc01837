/*
 * Shows a month-filtered, paged list of application records in a pull-to-refresh RecyclerView with
 * sticky group headers. onViewCreated builds one request object and shares it with the refresh and
 * load-more listeners, the type-filter dialog, the month picker and the ChangeDateEvent handler.
 * Each of these edits the request and then calls autoRefresh, whose listener resets the offset to
 * 0 and asks the presenter to query. The presenter answers through setData or hideLoading, which
 * use isRefreshing to decide whether the reply replaces or extends the adapter list. Event bus
 * registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.IncomeListHeadersDecoration;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.ApplicationRecordTypeDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.ApplicationRecordAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.ApplicationRecordPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.ApplicationRecordReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ApplicationRecordResp;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ApplicationRecordFragment extends WrapperFragment<ApplicationRecordPresenter> implements ApplicationRecordPresenter.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected ApplicationRecordAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Paging wrapper passed to the presenter; its request field points at req, so later edits to
     * req are sent with the next query without rebuilding the wrapper.
     */
    private BaseRequestYY<ApplicationRecordReq> breq = new BaseRequestYY<>();
    private ApplicationRecordReq req;
    /**
     * Selected month, starting at the current time; replaced by the picker callback or by a
     * ChangeDateEvent.
     */
    private DateTime dateTime = DateTime.now();
    private TimePickerView pvTime;
    /**
     * Initial backing list given to the adapter; setData later edits the adapter's data through
     * mAdapter.getData().
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private IncomeListHeadersDecoration headersDecor;
    private ApplicationRecordTypeDialog recordTypeDialog;

    @Override
    public ApplicationRecordPresenter createPresenter() {
        return new ApplicationRecordPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application_record, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        req = new ApplicationRecordReq();
        // The label and the request carry the same month in two formats: the label is localized
        // and the request uses a year-dash-month string.
        tvDate.setText(dateTime.toString("yyyy年MM月"));
        req.setMonth(dateTime.toString("yyyy-MM"));
        breq.request = req;
        llRoot.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        mAdapter = new ApplicationRecordAdapter(list);
        headersDecor = new IncomeListHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // Called for each header the decoration draws; it hides that header's arrow and returns
        // the same view for drawing.
        headersDecor.setOnIncomeListHeadersListener((view1, pos) -> {
            // 重绘头部
            ImageView ivArrow = (ImageView) view1.getTag();
            if (ivArrow == null) {
                ivArrow = view1.findViewById(R.id.iv_arrow);
                ivArrow.setTag(ivArrow);
            }
            ivArrow.setVisibility(View.GONE);
            return view1;
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts paging from offset 0.
            breq.setLen(0);
            presenter.queryData(breq);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more uses the current row count as the offset; for example, with 20 rows loaded
            // it asks for records from 20 on.
            breq.setLen(mAdapter.getData().size());
            presenter.queryData(breq);
        });
        mSmartRefreshLayout.autoRefresh();
        // The type dialog rebuilds the type filter from scratch, adding each chosen dictid and
        // joining the names with commas. An entry with an empty dictid stops the loop, sets the
        // label to the all-states text and reloads with whatever ids were added before it.
        recordTypeDialog = new ApplicationRecordTypeDialog().setOnItemsClickListener(chooseType -> {
            req.getType().clear();
            if (chooseType.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (Dict dict : chooseType) {
                    sb.append(dict.dictname + ",");
                    if (!TextUtils.isEmpty(dict.dictid)) {
                        req.getType().add(dict.dictid);
                    } else {
                        tvType.setText("全部状态");
                        mSmartRefreshLayout.autoRefresh();
                        return;
                    }
                }
                // Removes the trailing comma, so choosing A and B turns "A,B," into "A,B".
                sb.delete(sb.length() - 1, sb.length());
                tvType.setText(sb.toString());
            } else {
                tvType.setText("全部状态");
            }
            mSmartRefreshLayout.autoRefresh();
        });
        // The month picker shows only year and month columns, limited to 2018 through the current
        // year. A pick updates the request month and the label, then reloads.
        pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
            dateTime = new DateTime(date);
            req.setMonth(dateTime.toString("yyyy-MM"));
            tvDate.setText(dateTime.toString("yyyy年MM月"));
            mSmartRefreshLayout.autoRefresh();
        }).setDate(dateTime.toCalendar(Locale.CHINA)).setType(new boolean[]{true, true, false, false, false, false})
                .setRange(2018, dateTime.getYear())
                .build();
        // Any full data change, such as notifyDataSetChanged in setData, clears the decoration's
        // header state so the headers are rebuilt for the new rows.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why hideLoading and setData return early when
        // mSmartRefreshLayout is null after a late reply.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        if (mSmartRefreshLayout == null) return;
        // The animation to stop depends on whether the pending request came from a refresh or from
        // load more.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The arguments bundle is empty; this fragment reads nothing from it.
     */
    public static ApplicationRecordFragment newInstance() {
        ApplicationRecordFragment fragment = new ApplicationRecordFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setData(List<ApplicationRecordResp> data) {
        if (mSmartRefreshLayout == null) return;
        // A refresh reply replaces the list, while a load-more reply is appended.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // Load more stays enabled only while a page returns rows; an empty page turns it off until
        // a later reply brings data.
        mSmartRefreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
        mAdapter.getData().addAll(data);
        if (mAdapter.getData().size() > 0) {
            llRoot.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_type)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_type) {
            recordTypeDialog.show(getFragmentManager(), "incomeTypeDialog");
        }
    }

    /**
     * Delivered on the main thread. It changes the request month and reloads, but leaves tvDate
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDateEvent(ChangeDateEvent event) {
        dateTime = event.dateTime;
        req.setMonth(dateTime.toString("yyyy-MM"));
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Carries a new month for this list; the fragment receives it only between its register call
     * in onViewCreated and its unregister call in onDestroyView.
     */
    public static class ChangeDateEvent {
        DateTime dateTime;

        public ChangeDateEvent(DateTime dateTime) {
            this.dateTime = dateTime;
        }
    }
}
