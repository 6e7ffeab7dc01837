/*
 * Shows a monthly, paged list of income records in a pull-to-refresh RecyclerView, filtered by
 * transaction type through a dialog and by month through a picker opened from ll_root. The income
 * type passed to newInstance is read in onViewCreated and given to both the adapter and the type
 * dialog. One request object is edited by the picker, the dialog and the reset action, and each
 * then calls autoRefresh, whose listener sends the request to the presenter from offset 0. Replies
 * arrive through setDataByIncome or setDataByIntegral, both routed to setData, which may put a
 * month header row of item type -1 at the top.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.IncomeTypeDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IncomeExpectedListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.IncomeListPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeRecordListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class IncomeExpectedListFragment extends WrapperFragment<IncomeListPresenter> implements IncomeListPresenter.View {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected IncomeExpectedListAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    private BaseRequestYY<IncomeRecordListReq> breq = new BaseRequestYY<>();
    private IncomeRecordListReq req;
    private DateTime dateTime = DateTime.now();
    private TimePickerView pvTime;
    private List<MultiItemEntity> list = new ArrayList<>();

    private IncomeTypeDialog incomeTypeDialog;
    /**
     * Read from the "type_key" argument that newInstance stores.
     */
    private String incomeType;


    @Override
    public IncomeListPresenter createPresenter() {
        return new IncomeListPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the arguments bundle from newInstance; without one, getArguments() returns null
        // and this line throws.
        incomeType = getArguments().getString("type_key");
        req = new IncomeRecordListReq();
        tvDate.setText(dateTime.toString("yyyy年MM月"));
        llInfo.setVisibility(View.GONE);
        breq.request = req;
        dateTime = new DateTime();
        req.setFindTime(dateTime.toString("yyyy-MM"));
        // Before any filter is chosen, the transaction type list holds just "0".
        req.getTransactionType().add("0");
        mAdapter = new IncomeExpectedListAdapter(list, incomeType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            breq.setLen(0);
            presenter.revenueList(breq);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The offset leaves out the header row. For example, 21 rows with a type -1 header
            // first give len 20, which is the count of real records.
            breq.setLen(mAdapter.getData().size() - (!mAdapter.getData().isEmpty() && mAdapter.getData().get(0).getItemType() == -1 ? 1 : 0));
            presenter.revenueList(breq);
        });
        mSmartRefreshLayout.autoRefresh();
        // The month picker shows only year and month columns, limited to 2018 through the current
        // year. A pick updates findTime and the label, then reloads.
        pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
            dateTime = new DateTime(date);
            req.setFindTime(dateTime.toString("yyyy-MM"));
            tvDate.setText(dateTime.toString("yyyy年MM月"));
            mSmartRefreshLayout.autoRefresh();
        }).setDate(dateTime.toCalendar(Locale.CHINA)).setType(new boolean[]{true, true, false, false, false, false})
                .setRange(2018, dateTime.getYear())
                .build();
        // The dialog rebuilds the filter. It clears typeList, resets transactionType to "0" and
        // collects each chosen dictid. An entry with an empty dictid clears typeList and reloads
        // with no type filter, leaving transactionType with only its leading "0".
        incomeTypeDialog = new IncomeTypeDialog(incomeType).setOnItemsClickListener(chooseType -> {
            req.getTypeList().clear();
            req.getTransactionType().clear();
            req.getTransactionType().add("0");
            if (chooseType.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (Dict dict : chooseType) {
                    sb.append(dict.dictname + ",");
                    if (!TextUtils.isEmpty(dict.dictid)) {
                        req.getTypeList().add(dict.dictid);
                    } else {
                        req.getTypeList().clear();
                        tvType.setText("全部交易类型");
                        mSmartRefreshLayout.autoRefresh();
                        return;
                    }
                }
                // Once every choice has an id, the chosen ids are copied into transactionType
                // after the added "0".
                req.getTransactionType().add("0");
                req.getTransactionType().addAll(req.getTypeList());
                // Removes the trailing comma from the joined names, so "A,B," becomes "A,B".
                sb.delete(sb.length() - 1, sb.length());
                tvType.setText(sb.toString());
            } else {
                tvType.setText("全部交易类型");
            }
            mSmartRefreshLayout.autoRefresh();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Stores the type under "type_key" for onViewCreated to read back.
     */
    public static IncomeExpectedListFragment newInstance(String type) {
        IncomeExpectedListFragment fragment = new IncomeExpectedListFragment();
        Bundle b = new Bundle();
        b.putString("type_key", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * One handler serves three views, chosen by id: ll_root opens the month picker, ll_type opens
     * the type dialog, and ll_reset clears the filters.
     */
    @OnClick({R.id.ll_root, R.id.ll_type, R.id.ll_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                pvTime.show();
                break;
            case R.id.ll_type:
                incomeTypeDialog.show(getFragmentManager(), "incomeTypeDialog");
                break;
            case R.id.ll_reset:
                init();
                break;
        }
    }

    /**
     * Clears both type lists and sets findTime to null, so the reload runs without type or month
     * filters; tvDate and dateTime keep their previous values.
     */
    private void init() {
        req.getTypeList().clear();
        req.getTransactionType().clear();
        req.setFindTime(null);
        tvType.setText("全部交易类型");
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setDataByIncome(List dataByIncome) {
        setData(dataByIncome);
    }

    @Override
    public void setDataByTime(SparseArray<IncomeTimeListResp> dataByTime) {

    }

    /**
     * Refresh replies clear the list and may insert a header first, while load-more replies are
     * appended. The first element is cast to IncomeDetailitemBean, so a non-empty refresh reply
     * must start with one. The header carries the selected month from dateTime and item type -1.
     */
    private void setData(List<MultiItemEntity> dataByIncome) {
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
            if (dataByIncome.size() > 0) {
                // Parses the first record's time so its year and month can be compared with the
                // selected month.
                DateTime time = DateJodaUtils.getDateTime(((IncomeDetailitemBean) dataByIncome.get(0)).getTime());
                IncomeDetailitemBean temp = new IncomeDetailitemBean();
                temp.setTime(dateTime.toString());
                temp.setItemType(-1);
                // The check compares year and month of the first record against the selected
                // month, and adds the header only when they differ.
                if (time.getYear() != dateTime.getYear() || time.getMonthOfYear() != dateTime.getMonthOfYear()) {
                    mAdapter.getData().add(temp);
                }
            }
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // Load more stays enabled only while a page returns rows.
        mSmartRefreshLayout.setEnableLoadMore(dataByIncome != null && !dataByIncome.isEmpty());
        mAdapter.getData().addAll(dataByIncome);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Integral data follows the same setData path as income data.
     */
    @Override
    public void setDataByIntegral(List dataByIntegral) {
        setData(dataByIntegral);
    }
}
