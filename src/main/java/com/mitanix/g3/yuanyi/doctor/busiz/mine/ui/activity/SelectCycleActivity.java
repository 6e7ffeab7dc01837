/*
 * Screen for picking one or more of seven cycle entries. The list is filled when the adapter is
 * built, and taps toggle each entry's selected flag. The confirm button posts every selected entry
 * as one list on the default EventBus, then closes the screen. register uses mAdapter, so it
 * relies on createAdapter having run first.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.SelectCycleAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CycleBean;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCycleActivity extends BaseRecyclerActivity {

    private List<CycleBean> list=new ArrayList<>();
    private SelectCycleAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mime_select_cycle_activity);
        setTitle("周期");
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText("确认")
                .setOnClickListener(v -> {
                    // The Observable is cold, so isEmpty and toList each walk list again; both see
                    // the same flags because nothing changes them in between.
                    Observable<CycleBean> observable=Observable.fromIterable(list)
                            .filter(CycleBean::isSelected);
                    Boolean empty=observable.isEmpty().blockingGet();
                    if (!empty) {
                        EventBus.getDefault().post(observable.toList().blockingGet());
                        finish();
                    }else {
                        showMessage("请选择周期");
                    }

                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void register() {
        // Paging and pull-to-refresh are both off because the seven entries are built locally and
        // never reloaded.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        mAdapter.setOnItemClickListener((adapter, view, position)->{
            CycleBean bean=list.get(position);
            bean.setSelected(!bean.isSelected());
            mAdapter.notifyDataSetChanged();
        });

        recyclerView.addItemDecoration(new RecycleViewDivider(this));
    }

    @Override
    public SelectCycleAdapter createAdapter() {
        // i runs from 1 to 7, giving seven entries whose ids are the strings "1" to "7".
        for (int i=1;i<=7;i++){
            list.add(new CycleBean(String.valueOf(i), DateJodaUtils.getDay(i)));
        }
        mAdapter = new SelectCycleAdapter(list);

        return mAdapter;
    }
}
