/*
 * Shows a bottom-anchored, full-width dialog of filter categories in a three-column grid and
 * returns the chosen Dict entries on confirm. The type string picks one of three modes. Modes "1"
 * and "2" take their rows from DictUtil when it has any and otherwise fall back to four fixed
 * entries; mode "3" always uses two fixed entries. The ButterKnife binding made in onCreateView
 * must exist before onViewCreated builds the grid, and IncomeTypeAdapter keeps the selection that
 * onViewClicked hands to the listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.IncomeTypeAdapter;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;
import com.mitanix.g3.yuanyires.meta.Dict;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class IncomeTypeDialog extends BaseDialog {
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    Items items;
    IncomeTypeAdapter incomeTypeAdapter;
    //类型1钱包2积分
    private String type = "1";

    private OnItemClickListener onItemsClickListener;

    public OnItemClickListener getOnItemsClickListener() {
        return onItemsClickListener;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public IncomeTypeDialog setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    public IncomeTypeDialog() {
    }

    public IncomeTypeDialog(String type) {
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_income_type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before onViewCreated, which uses swipeTarget at once.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        swipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Kept in a field because onViewClicked reads the selection from it.
        incomeTypeAdapter = new IncomeTypeAdapter();
        adapter.register(Dict.class, incomeTypeAdapter);
        swipeTarget.setAdapter(adapter);
        items = new Items();
        // The null-code entry is added for every type, ahead of all others.
        items.add(new Dict(null, "全部"));
        // For type "2", a stored list with at least one entry replaces the four fixed entries
        // entirely: three stored dicts give four rows in all, the null-code one plus those three.
        if (TextUtils.equals("2", type)) {
            List<Dict> dictList = DictUtil.queryIntegralTypeList();
            if (dictList.size() > 0) {
                items.addAll(dictList);
            } else {
                items.add(new Dict("1", "转出"));
                items.add(new Dict("2", "兑换"));
                items.add(new Dict("3", "医生入驻"));
                items.add(new Dict("4", "产品购买"));
            }
        } else if (TextUtils.equals("1", type)) {
            // Type "1" follows the same rule, using the transaction list.
            List<Dict> dictList = DictUtil.queryTransactionTypeList();
            if (dictList.size() > 0) {
                items.addAll(dictList);
            } else {
                items.add(new Dict("1", "提现"));
                items.add(new Dict("2", "咨询收入"));
                items.add(new Dict("3", "管理收入"));
                items.add(new Dict("4", "积分转入"));
            }

        } else if (TextUtils.equals("3", type)) {
            // Type "3" never consults DictUtil, and its two entries reuse codes "2" and "3".
            items.add(new Dict("2", "CP(咨询收入)"));
            items.add(new Dict("3", "DS(管理收入)"));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases swipeTarget and the button listeners; calling it a second time would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.cancel_btn, R.id.ok_btn})
    public void onViewClicked(View view) {
        // Only confirm reports the selection, and only when a listener is set; both paths dismiss.
        if (R.id.ok_btn == view.getId()) {
            if (onItemsClickListener != null) {
                onItemsClickListener.onItemClick(incomeTypeAdapter.getSelectItems());
            }
            dismiss();
        } else {
            dismiss();
        }
    }


    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnItemClickListener {
        void onItemClick(List<Dict> items);
    }
}
