/*
 * Lists the questions for the logged-in doctor on the home screen: load queries the backend with
 * the session's doctor id and organisation id, setList shows the result, and each row opens its
 * question page through the "/comm/route_college" route. The request ends when the view is
 * destroyed.
 */
package com.mitanix.g3.yuanyires.college;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.Config;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.meta.resp.QuestionListResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The latest questions put to the logged-in doctor, reloaded when the home screen is refreshed; a
 * row opens the question's page.
 */
public class QuestionListFragment extends HomeListFragment<QuestionListResp.Question> {

    @Override
    protected int layoutId() {
        return R.layout.question_list_frag;
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_college_question;
    }

    @Override
    protected void load() {
        // The doctor id and organisation are read from SessionYY at every load, so each refresh
        // uses the current session.
        CommTask.questionList(SessionYY.getDid(), SessionYY.getDoctorInfo().getOrgId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<QuestionListResp>() {
                    @Override
                    public void onNext(QuestionListResp resp) {
                        setList(resp.getData());
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListResp.Question question) {
        helper.setText(R.id.content_tv, question.getContent());
        // The detail URL ends with the question id, e.g. id 7 gives Config.URL followed by
        // "mcollege/question/detail/7".
        helper.itemView.setOnClickListener(v -> ARouter.getInstance()
                .build("/comm/route_college")
                .withString("title", "问题详情")
                .withString("detail_url", Config.URL + "mcollege/question/detail/" + question.getId())
                .navigation(getContext()));
    }
}
