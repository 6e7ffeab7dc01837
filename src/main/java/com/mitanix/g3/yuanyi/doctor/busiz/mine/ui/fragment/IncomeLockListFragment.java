/*
 * Shows a month-filtered list of income records (type "1") or integral records (type "2"), with
 * sticky month headers, pull-to-refresh and load-more paging. The month picker, the type dialog
 * and the reset button all change the single `req` held inside `breq`, then call `autoRefresh`,
 * which reloads from offset 0. The presenter answers through `setDataByIncome` or
 * `setDataByIntegral`, which both go to `setData`. `setData` tells a refresh from a load-more by
 * whether the refresh layout is still refreshing. `setDataByTime` passes per-month data straight
 * to the adapter, and every `notifyDataSetChanged` rebuilds the sticky headers through the data
 * observer.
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
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IncomeLockListAdapter;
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

public class IncomeLockListFragment extends WrapperFragment<IncomeListPresenter> implements IncomeListPresenter.View {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    protected IncomeLockListAdapter mAdapter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Set in `onCreateView` and released in `onDestroyView`, which nulls the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Must be "1" or "2", read from the arguments. It picks the presenter call and the bean type
     * in `setData`; with any other value, refresh and load-more send no request.
     */
    private String incomeType;
    /**
     * Wraps the single `req` that the picker and the dialog change, so each request carries the
     * current filters. Its len is the paging offset.
     */
    private BaseRequestYY<IncomeRecordListReq> breq = new BaseRequestYY<>();
    /**
     * The selected month. It starts at the current month and feeds the date label, the picker's
     * default and upper year, and the month comparison in `setData`.
     */
    private DateTime dateTime = DateTime.now();
    /**
     * The list handed to the adapter when it is built; rows are later read and changed through
     * `mAdapter.getData()`.
     */
    private List<MultiItemEntity> list = new ArrayList<>();
    private TimePickerView pvTime;
    private IncomeTypeDialog incomeTypeDialog;
    private IncomeRecordListReq req;
    private IncomeListHeadersDecoration headersDecor;

    @Override
    public IncomeListPresenter createPresenter() {
        return new IncomeListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_lock_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects arguments set by `newInstance`; if none were set, `getArguments()` returns null
        // and this line throws.
        incomeType = getArguments().getString("type_key");
        req = new IncomeRecordListReq();
        tvDate.setText(dateTime.toString("yyyy年MM月"));
        breq.request = req;
        // The empty-state view stays hidden until `setData` finds no rows.
        llRoot.setVisibility(View.GONE);
        mAdapter = new IncomeLockListAdapter(list, incomeType);
        headersDecor = new IncomeListHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // Called for each sticky header with a visibility flag; it shows or hides that header's
        // arrow icon and returns the same header view.
        headersDecor.setOnIncomeListHeadersListener(
                (header, visibility) -> {
                    ImageView imageView = (ImageView) header.getTag();
                    if (imageView == null) {
                        imageView = header.findViewById(R.id.iv_arrow);
                        imageView.setTag(imageView);
                    }
                    if (visibility) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    return header;
                }
        );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a sticky header opens the month picker. `pvTime` is built later in this method,
        // but a tap can only arrive after the method returns.
        IncomeListHeadersTouchListener incomeListHeadersTouchListener = new IncomeListHeadersTouchListener(mRecyclerView, headersDecor);
        incomeListHeadersTouchListener.setOnHeaderClickListener((v, pos, headerId) -> {
            pvTime.show();
        });
        mRecyclerView.addOnItemTouchListener(incomeListHeadersTouchListener);
        // A refresh always restarts from offset 0, so `setData` then replaces the rows rather than
        // appending to them.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            breq.setLen(0);
            if (TextUtils.equals(incomeType, "1")) {
                presenter.incomeList(breq);
            } else if (TextUtils.equals(incomeType, "2")) {
                presenter.integralRecordList(breq);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The offset is the current row count, so 20 rows shown requests from 20 onward.
            // The month row (type -1) that setData may put first is not a record, so not counted.
            breq.setLen(mAdapter.getData().size() - (!mAdapter.getData().isEmpty() && mAdapter.getData().get(0).getItemType() == -1 ? 1 : 0));
            if (TextUtils.equals(incomeType, "1")) {
                presenter.incomeList(breq);
            } else if (TextUtils.equals(incomeType, "2")) {
                presenter.integralRecordList(breq);
            }
        });
        // Starts the first load through the refresh listener above, using the current month and no
        // type filter.
        mSmartRefreshLayout.autoRefresh();
        // On a pick, the month is stored as a "yyyy-MM" string in both `createTime` and `month`,
        // the label is updated, and the list reloads from offset 0. The builder below shows only
        // year and month columns, from 2018 to the current year.
        pvTime = new TimePickerView.Builder(getActivity(), (date, v) -> {
            dateTime = new DateTime(date);
            req.setCreateTime(dateTime.toString("yyyy-MM"));
            req.setMonth(req.getCreateTime());
            tvDate.setText(dateTime.toString("yyyy年MM月"));
            mSmartRefreshLayout.autoRefresh();
        })
                .setDate(dateTime.toCalendar(Locale.CHINA))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRange(2018, dateTime.getYear())
                .build();
        // Rebuilds both type lists from the dialog's selection. For example, picking A (id 3) and
        // B (id 7) gives `typeList` [3, 7], a copy in `transactionTypeList`, and the label "A,B".
        // An entry with an empty `dictid` means all types: the lists end up empty, the label is
        // reset, and the method refreshes and returns at once.
        incomeTypeDialog = new IncomeTypeDialog(incomeType)
                .setOnItemsClickListener(list -> {
                    req.getTypeList().clear();
                    req.getTransactionTypeList().clear();
                    if (list.size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (Dict dict : list) {
                            stringBuffer.append(dict.dictname + ",");
                            //处理字典id为空的情况，为空则直接为查询全部
                            if (!TextUtils.isEmpty(dict.dictid)) {
                                req.getTypeList().add(dict.dictid);
                            } else {
                                //默认为查询全部
                                req.getTypeList().clear();
                                tvType.setText("全部收支类型");
                                mSmartRefreshLayout.autoRefresh();
                                return;
                            }
                        }

                        req.getTransactionTypeList().addAll(req.getTypeList());
                        // Removes the trailing comma. The loop appended at least one entry, so the
                        // buffer is never empty here.
                        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());

                        tvType.setText(stringBuffer.toString());
                    } else {
                        tvType.setText("全部收支类型");
                    }
                    mSmartRefreshLayout.autoRefresh();
                });
        // `setData` ends with `notifyDataSetChanged`, which reaches `onChanged`, so the cached
        // sticky headers are rebuilt after every load.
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
        // After `onDestroyView` unbinds, this field is null, so a late response is dropped instead
        // of touching views that no longer exist.
        if (mSmartRefreshLayout == null) {
            return;
        }
        // Only one of the two loads is active at a time, so this stops whichever spinner is
        // showing.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * The only way the "type_key" argument read in `onViewCreated` gets set; pass "1" for income
     * or "2" for integral records.
     */
    public static IncomeLockListFragment newInstance(String type) {
        IncomeLockListFragment incomeDetailListFragment = new IncomeLockListFragment();
        Bundle args = new Bundle();
        args.putString("type_key", type);
        incomeDetailListFragment.setArguments(args);
        return incomeDetailListFragment;
    }

    /**
     * `ll_root` is the empty-state view, so tapping it opens the month picker, just as tapping a
     * header does.
     */
    @OnClick({R.id.ll_reset, R.id.ll_type, R.id.ll_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reset:
                init();
                break;
            case R.id.ll_root:
                pvTime.show();
                break;
            case R.id.ll_type:
                incomeTypeDialog.show(getFragmentManager(), "incomeTypeDialog");
                break;
        }
    }

    /**
     * Clears the type filters and the creation-time filter, resets the type label, then reloads
     * from offset 0.
     */
    private void init() {
        req.getTypeList().clear();
        req.getTransactionTypeList().clear();
        req.setCreateTime(null);
        tvType.setText("全部交易类型");
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setDataByIncome(List data) {
        setData(data);
    }

    /**
     * On a refresh, the rows are cleared. If the first returned record is in a different year or
     * month from `dateTime`, a header row of item type -1, carrying the selected date, is placed
     * first. For example, with March selected and the first record in February, a March header
     * precedes the records. On a load-more, the page is appended.
     */
    private void setData(List data) {
        if (mSmartRefreshLayout == null) {
            return;
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
            mAdapter.getData().clear();
            DateTime dt = null;
            MultiItemEntity multiItemEntity = null;
            if (data.size() > 0) {
                if (TextUtils.equals(incomeType, "1")) {
                    dt = DateJodaUtils.getDateTime(((IncomeDetailitemBean) data.get(0)).getTime());
                    multiItemEntity = new IncomeDetailitemBean();
                    ((IncomeDetailitemBean) multiItemEntity).setTime(dateTime.toString());
                    ((IncomeDetailitemBean) multiItemEntity).setItemType(-1);
                } else if (TextUtils.equals(incomeType, "2")) {
                    dt = DateJodaUtils.getDateTime(((IntegralDetailitemBean) data.get(0)).getCreateTime());
                    multiItemEntity = new IntegralDetailitemBean();
                    ((IntegralDetailitemBean) multiItemEntity).setCreateTime(dateTime.toString());
                    ((IntegralDetailitemBean) multiItemEntity).setItemType(-1);
                }
                // month header for the selected date when the first item falls in another month
                if (dt.getYear() != dateTime.getYear() || dt.getMonthOfYear() != dateTime.getMonthOfYear()) {
                    mAdapter.getData().add(multiItemEntity);
                }
            }
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
        // An empty page turns load-more off; the next refresh with rows turns it back on.
        mSmartRefreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
        mAdapter.getData().addAll(data);
        // Counts the header row too, but a header is only added when `data` has records, so an
        // empty result shows the empty view.
        if (mAdapter.getData().size() <= 0) {
            llRoot.setVisibility(View.VISIBLE);
        } else {
            llRoot.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataByIntegral(List data) {
        setData(data);
    }

    @Override
    public void setDataByTime(SparseArray<IncomeTimeListResp> data) {
        // Stores the presenter's per-month data in the adapter without notifying it; the next data
        // change redraws with it.
        mAdapter.setDateArray(data);
    }
}
