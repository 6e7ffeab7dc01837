/*
 * Fixed explanation screen that shows four hard-coded text lines through
 * MyIncomeLockExplainAdapter inside a BaseRecyclerActivity. Pull-to-refresh and load-more are both
 * turned off, and register does nothing, so nothing is fetched. onCreate fills the list, and
 * createAdapter passes that same list object to the adapter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyIncomeLockExplainAdapter;
import com.mitanix.g3.yuanyires.toolbarmenu.IconMenuImpl;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeLockExplainActivity extends BaseRecyclerActivity {

    /**
     * Filled in onCreate and handed to the adapter in createAdapter; the adapter only shows the
     * lines if it sees this list after they are added.
     */
    private List<String> list = new ArrayList<>();
    private MyIncomeLockExplainAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income_lock_explain);
        // With static content there is nothing to load or refresh, so both gestures are disabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        setTitle("预期收支说明");
        list.add("预期收支是用户购买/退货商品的一种收支来源。");
        list.add("记账时间是用户商品购买成功的时间。");
        list.add("入账时间是购买者商品已发货时间15天（天数动态获取）后的时间（如记账时间2019-03-22，入账时间2019-04-07）。");
        list.add("针对以上问题如有疑问，请联系客服。");
    }

    @Override
    public void register() {
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        mAdapter = new MyIncomeLockExplainAdapter(list);
        return mAdapter;
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // The toolbar icon starts another instance of this same activity class.
        return new IconMenuImpl().setImageResource(R.drawable.ic_doctor_qrcode).setOnClickListener(view -> {
            launchActivity(new Intent(getContext(), MyIncomeLockExplainActivity.class));
        });
    }
}
