/*
 * Shows the wallet income history as a simple list: register maps String items to
 * WalletHistoryAdapter and fills the list with the five strings "0" through "4".
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.WalletHistoryAdapter;

import java.util.List;

/**
 * @describe : 钱包收入记录
 */
public class WalletHistoryAty extends BaseRecyclerActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comm_listview_simple);
        setTitle("收入明细");
    }

    @Override
    public void register() {
        // The adapter picks WalletHistoryAdapter by item class, so the items set below must stay
        // Strings.
        adapter.register(String.class, new WalletHistoryAdapter());
        List<String> data = Lists.newArrayList();
        for (int i = 0; i < 5; i++) {
            data.add(i + "");
        }
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
