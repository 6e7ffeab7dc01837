/*
 * Shows a four-column grid of tags that the user toggles on and off, then hands the chosen ones to
 * whoever listens on the default EventBus. Each pull-to-refresh asks the presenter for tags using
 * the intent's key, and the presenter answers through setData. Taps flip a tag's selected flag,
 * and the done menu posts the selected list and leaves.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.GoodAtPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.GoodAtAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodAtActivity extends BaseRecyclerActivity<GoodAtPresenter> implements GoodAtPresenter.View {
    /**
     * Backing list given to the adapter in createAdapter; the click handler reads it by position
     * and the done menu reads it to find the selection.
     */
    private List<Tag> list = new ArrayList<>();
    private GoodAtAdapter mAdapter;

    @Override
    public GoodAtPresenter createPresenter() {
        return new GoodAtPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_good_at_activity);
        ButterKnife.bind(this);
        setTitle(R.string.areas_expertise);
    }

    @Override
    public void register() {
        String key = getIntent().getStringExtra("good_at_key");
        // The key is read once here, so every refresh, including the automatic one at the end of
        // register, queries with the same value.
        smartRefreshLayout.setOnRefreshListener(l -> presenter.queryTags(key));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.removeItemDecoration(mDecoration);
        // Uses mAdapter, so createAdapter must already have run before register.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = list.get(position);
            tag.setSelected(!tag.isSelected());
            mAdapter.notifyDataSetChanged();
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return mAdapter = new GoodAtAdapter(list);
    }

    @Override
    public void setData(List<Tag> data) {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishRefresh();
        mAdapter.getData().clear();
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("完成").setOnClickListener(v -> {
            // fromIterable re-reads list on each subscription, so the emptiness check and toList
            // below each scan it again; with 3 of 8 tags selected, a list of those 3 is posted.
            Observable<Tag> success = Observable.fromIterable(list).filter(Tag::isSelected);
            if (!success.isEmpty().blockingGet()) {
                EventBus.getDefault().post(success.toList().blockingGet());
                onBackPressed();
            } else {
                showMessage("请选择擅长领域");
            }

        });
    }
}
