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
import com.mitanix.g3.yuanyires.meta.resp.QuestionListResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest questions put to the logged-in doctor, reloaded when the home screen is refreshed; a
 * row opens the question's page.
 */
public class QuestionListFragment extends WrapperFragment<BasePresenter> {
    private final List<QuestionListResp.Question> list = new ArrayList<>();
    private Adapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_list_frag, container, false);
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

    private void load() {
        CommTask.questionList(SessionYY.getDid(), SessionYY.getDoctorInfo().getOrgId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<QuestionListResp>() {
                    @Override
                    public void onNext(QuestionListResp resp) {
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
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_question, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            QuestionListResp.Question question = list.get(position);
            holder.contentTv.setText(question.getContent());
            holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                    .build("/comm/route_college")
                    .withString("title", "问题详情")
                    .withString("detail_url", Config.URL + "mcollege/question/detail/" + question.getId())
                    .navigation(getContext()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView contentTv;

        Holder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
