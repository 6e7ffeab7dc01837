/*
 * Shows a month-filtered, paged list of income records (type "1") or points records (type "2")
 * with sticky month headers. Pull-to-refresh and load-more each set an offset on the shared
 * request wrapper breq and pass it to the presenter. The presenter calls back setDataByIncome or
 * setDataByIntegral, and both feed setData, which replaces the rows on refresh or appends them on
 * load-more. The month picker, the type dialog and the reset button all edit the shared req object
 * and then call autoRefresh, so each filter change reloads from offset zero. Views are bound in
 * onCreateView and must exist before onViewCreated wires the adapter, the decoration and the
 * listeners.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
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
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.IncomeListHeadersDecoration;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.IncomeListHeadersTouchListener;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.IncomeTypeDialog;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IncomeListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.IncomeListPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.IncomeRecordListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.IncomeTimeListResp;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IncomeDetailitemBean;
import com.mitanix.g3.yuanyires.model.doctor.doctordetail.IntegralDetailitemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

//收入程序详情列表
public class IncomeListFragment extends WrapperFragment<IncomeListPresenter> implements IncomeListPresenter.View {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    protected IncomeListAdapter mAdapter;
    private IncomeRecordListReq req;
    /**
     * The same wrapper is reused for every page request; only its len offset changes between
     * calls, while its request field keeps pointing at req.
     */
    private BaseRequestYY<IncomeRecordListReq> breq = new BaseRequestYY<>();
    private IncomeTypeDialog incomeTypeDialog;
    /**
     * Read from the "type_key" argument. It picks which presenter method runs and which bean class
     * setData casts to, so a value other than "1" or "2" makes refresh and load-more send nothing.
     */
    private String incomeType; // 1->收入 2->积分

    private TimePickerView pvTime;
    /**
     * The selected month. It sets the date label, the picker's starting date and the month text of
     * the header row that setData inserts.
     */
    private DateTime dateTime = DateTime.now();

    private IncomeListHeadersDecoration headersDecor;
    private List<MultiItemEntity> list = new ArrayList<>();//日期数据-列表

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
        // Needs the arguments bundle that newInstance sets.
        incomeType = this.getArguments().getString("type_key"); // 1->收入 2->积分
        req = new IncomeRecordListReq();
        tvDate.setText(dateTime.toString("yyyy年MM月"));
        llInfo.setVisibility(View.GONE);
        // req is attached once, so later changes that the picker and the type dialog make to req
        // reach the next request without reassigning it.
        breq.request = req;

        llRoot.setVisibility(View.GONE);
        mAdapter = new IncomeListAdapter(list, incomeType);
        headersDecor = new IncomeListHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // Shows or hides the header's arrow icon according to showArrow and returns the same
        // header view for drawing.
        headersDecor.setOnIncomeListHeadersListener((header, showArrow) -> {
            ImageView bt = (ImageView) header.getTag();
            if (bt == null) {
                bt = header.findViewById(R.id.iv_arrow);
                bt.setTag(bt);
            }
            if (showArrow) {
                bt.setVisibility(View.VISIBLE);
            } else {
                bt.setVisibility(View.GONE);
            }
            return header;
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a sticky header opens the month picker; pvTime is built further down in this
        // method, before any tap can happen.
        final IncomeListHeadersTouchListener touch = new IncomeListHeadersTouchListener(mRecyclerView, headersDecor);
        touch.setOnHeaderClickListener((header, position, headerId) -> {
            pvTime.show();
        });
        mRecyclerView.addOnItemTouchListener(touch);

        // Refresh always starts from offset 0.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            breq.setLen(0);
            if (TextUtils.equals(incomeType, "1"))  // 1->收入
                presenter.incomeList(breq);
            else if (TextUtils.equals(incomeType, "2")) // 2->积分
                presenter.integralRecordList(breq);
        });
        // For example, with a month row and 20 records loaded, the offset is 21 - 1 = 20; with 20
        // records and no month row, it is 20.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more uses the count of records already in the adapter as the next offset; the
            // month row (type -1) that setData may put first is not a record.
            breq.setLen(mAdapter.getData().size() - (!mAdapter.getData().isEmpty() && mAdapter.getData().get(0).getItemType() == -1 ? 1 : 0));
            if (TextUtils.equals(incomeType, "1"))  // 1->收入
                presenter.incomeList(breq);
            else if (TextUtils.equals(incomeType, "2")) // 2->积分
                presenter.integralRecordList(breq);
        });
        // Starts the first load. The refresh listener does not use pvTime, so building pvTime
        // afterwards is fine.
        mSmartRefreshLayout.autoRefresh();
        /**
         * 时间选择器
         */
        pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
            // Writes the chosen month as "yyyy-MM" into both createTime and month on req, updates
            // the label and reloads.
            dateTime = new DateTime(date);
            req.setCreateTime(dateTime.toString("yyyy-MM"));
            req.setMonth(req.getCreateTime());
            tvDate.setText(dateTime.toString("yyyy年MM月"));
            mSmartRefreshLayout.autoRefresh();
        })
                .setDate(dateTime.toCalendar(Locale.CHINA))
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setRange(2018, dateTime.getYear())// 起始终止年份设定
                .build();
        /**
         * 选择类型
         */
        incomeTypeDialog = new IncomeTypeDialog(incomeType).setOnItemsClickListener(list -> {
            // Both lists are cleared first. Any selected Dict with an empty dictid means "all
            // types", so it clears the filter, resets the label and reloads at once. Otherwise the
            // ids are collected into both lists, and an empty selection also means all types.
            req.getTypeList().clear();
            req.getTransactionTypeList().clear();
            if (list.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (Dict dict : list) {
                    sb.append(dict.dictname + ",");
                    if (TextUtils.isEmpty(dict.dictid)) {
                        req.getTypeList().clear();
                        tvType.setText("全部交易类型");
                        mSmartRefreshLayout.autoRefresh();
                        return;
                    } else {
                        req.getTypeList().add(dict.dictid);
                    }
                }
                req.getTransactionTypeList().addAll(req.getTypeList());
                // Removes the trailing comma, so names A and B give "A,B," and then "A,B". This
                // branch runs only for a non-empty selection, so at least one comma is always
                // there.
                sb.delete(sb.length() - 1, sb.length());
                tvType.setText(sb.toString());
            } else {
                tvType.setText("全部交易类型");
            }
            mSmartRefreshLayout.autoRefresh();
        });
        // notifyDataSetChanged in setData triggers onChanged, so the cached sticky headers are
        // rebuilt after each load.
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
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {
        // A presenter callback can arrive after onDestroyView has cleared the bound views.
        if (mSmartRefreshLayout == null)
            return;
        // Ends whichever action is in progress: the refresh if one is running, otherwise the
        // load-more.
        if (mSmartRefreshLayout.isRefreshing())
            mSmartRefreshLayout.finishRefresh();
        else
            mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * type is "1" for income or "2" for points, and onViewCreated reads it back under "type_key".
     */
    public static IncomeListFragment newInstance(String type) {
        IncomeListFragment incomeListFragment = new IncomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_key", type);
        incomeListFragment.setArguments(bundle);
        return incomeListFragment;
    }

    @OnClick({R.id.ll_root, R.id.ll_reset, R.id.ll_type})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_root) {
            pvTime.show();

        } else if (i == R.id.ll_reset) {
            init();
        } else if (i == R.id.ll_type) {
            incomeTypeDialog.show(getFragmentManager(), "incomeTypeDialog");

        }
    }

    /**
     * Clears both type lists and createTime, restores the all-types label and reloads.
     */
    private void init() {
        req.getTypeList().clear();
        req.getTransactionTypeList().clear();
        req.setCreateTime(null);
        tvType.setText("全部交易类型");
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * -------------- 实现 IncomeListPresenter.View ----------
     */
    @Override
    public void setDataByIncome(List listData) {
        setData(listData);
    }

    @Override
    public void setDataByIntegral(List listData) {
        setData(listData);
    }

    /**
     * On refresh it clears the rows, and if the first record falls in a different month from the
     * one selected, it first adds a placeholder bean with item type -1 that carries the selected
     * month as a header row. On load-more it only ends the loading spinner. Both paths then append
     * the page.
     */
    private void setData(List<MultiItemEntity> listData) {
        if (mSmartRefreshLayout == null)
            return;
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
            if (listData.size() > 0) {
                DateTime time = null;
                Object other = null;
                if (TextUtils.equals(incomeType, "1")) {  // 1->收入
                    // The first record's time is parsed to compare its year and month with the
                    // selected month.
                    time = DateJodaUtils.getDateTime(((IncomeDetailitemBean) listData.get(0)).getTime());
                    other = new IncomeDetailitemBean();
                    ((IncomeDetailitemBean) other).setTime(dateTime.toString("yyyy-MM"));
                    ((IncomeDetailitemBean) other).setItemType(-1);
                } else if (TextUtils.equals(incomeType, "2")) {  // 2->积分
                    time = DateJodaUtils.getDateTime(((IntegralDetailitemBean) listData.get(0)).getCreateTime());
                    other = new IntegralDetailitemBean();
                    ((IntegralDetailitemBean) other).setCreateTime(dateTime.toString("yyyy-MM"));
                    ((IntegralDetailitemBean) other).setItemType(-1);
                }

                // 首条数据不在所选月份时，先插入所选月份的表头
                if (time.getYear() != dateTime.getYear() || time.getMonthOfYear() != dateTime.getMonthOfYear())
                    ((List) mAdapter.getData()).add(other);
            }
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // An empty page turns load-more off. The next refresh that returns data turns it back on.
        mSmartRefreshLayout.setEnableLoadMore(listData != null && !listData.isEmpty());
        mAdapter.getData().addAll(listData);
        // llRoot is the empty view, and tapping it opens the month picker.
        if (mAdapter.getData().size() <= 0) {
            llRoot.setVisibility(View.VISIBLE);
        } else {
            llRoot.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataByTime(SparseArray<IncomeTimeListResp> resp) {
        mAdapter.setDateArray(resp);
    }
}
