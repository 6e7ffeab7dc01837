package com.mitanix.g3.yuanyires.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.Config;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.event.HomeRefreshEvent;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleListResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleResp;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The college articles of one category, reloaded when the page is selected again and when the home
 * screen is refreshed; a row opens the article's page.
 */
public class HotSpotFragment extends WrapperFragment<BasePresenter> {
    private static final String ARTICLE_TYPE = "DOCTOR_ARTICLE";

    private final List<CollegeUserArticleResp.Article> list = new ArrayList<>();
    private Adapter adapter;

    public static HotSpotFragment getInstance(CollegeUserArticleListResp item) {
        HotSpotFragment fragment = new HotSpotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", item.getCatId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hot_spot_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            load();
        }
    }

    private void load() {
        CommTask.collegeUserArticle(ARTICLE_TYPE, requireArguments().getInt("cat_id"))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<CollegeUserArticleResp>() {
                    @Override
                    public void onNext(CollegeUserArticleResp resp) {
                        list.clear();
                        if (resp.getData() != null) {
                            list.addAll(resp.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_article, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CollegeUserArticleResp.Article article = list.get(position);
            holder.titleTv.setText(article.getTitle());
            holder.timeTv.setText(article.getCreateTime());
            holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build("/comm/route_college")
                    .withString("title", article.getTitle())
                    .withString("detail_url", Config.URL + "mcollege/article/detail/" + article.getContentId())
                    .navigation(getContext()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView timeTv;

        Holder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }
    }
}
