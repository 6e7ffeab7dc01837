/*
 * Base for home-screen lists: it owns a RecyclerView with one adapter over a list it keeps, while
 * subclasses supply the layouts, the row binding and load. load runs once when the view is created
 * and again for every HomeRefreshEvent while the view exists. A subclass's load ends by passing
 * its rows to setList, which replaces the contents and redraws. EventBus registration follows the
 * view, from onViewCreated to onDestroyView.
 */
package com.mitanix.g3.yuanyires.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.event.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A list on the home screen: loaded when its view is made and again when the home screen is
 * refreshed; subclasses load the rows and bind each one.
 */
public abstract class HomeListFragment<T> extends WrapperFragment<BasePresenter> {
    /**
     * The adapter is built over this same list object, so setList changes it in place rather than
     * replacing it.
     */
    private final List<T> list = new ArrayList<>();
    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected abstract int layoutId();

    protected abstract int itemLayoutId();

    protected abstract void convert(BaseViewHolder helper, T item);

    protected abstract void load();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter forwards each row to the subclass's convert.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(itemLayoutId(), list) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                HomeListFragment.this.convert(helper, item);
            }
        };
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, so refresh events reach the fragment
        // only while its view and adapter exist.
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(HomeRefreshEvent event) {
        load();
    }

    /**
     * Null data empties the list. Call this only after onViewCreated, because the adapter is
     * assigned there.
     */
    protected void setList(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
