/*
 * Lists the articles of one college category on the home screen. getInstance stores the category
 * id in the arguments, load requests that category's articles for a fixed article type and hands
 * them to setList, and each row opens its article page through the "/comm/route_college" route.
 * Requests are bound to the view's lifecycle, so they end when the view is destroyed.
 */
package com.mitanix.g3.yuanyires.college;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.Config;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleListResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleResp;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The college articles of one category, reloaded when the page is selected again and when the home
 * screen is refreshed; a row opens the article's page.
 */
public class HotSpotFragment extends HomeListFragment<CollegeUserArticleResp.Article> {
    private static final String ARTICLE_TYPE = "DOCTOR_ARTICLE";

    public static HotSpotFragment getInstance(CollegeUserArticleListResp item) {
        HotSpotFragment fragment = new HotSpotFragment();
        Bundle bundle = new Bundle();
        // Only the category id is kept, since nothing else from the item is needed to reload.
        bundle.putInt("cat_id", item.getCatId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.hot_spot_frag;
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_college_article;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only once the view exists, because setList needs the adapter built in
        // onViewCreated.
        if (isVisibleToUser && getView() != null) {
            load();
        }
    }

    @Override
    protected void load() {
        // requireArguments throws if the fragment was created without arguments, so it must be
        // made through getInstance.
        CommTask.collegeUserArticle(ARTICLE_TYPE, requireArguments().getInt("cat_id"))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<CollegeUserArticleResp>() {
                    @Override
                    public void onNext(CollegeUserArticleResp resp) {
                        setList(resp.getData());
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeUserArticleResp.Article article) {
        helper.setText(R.id.title_tv, article.getTitle())
                .setText(R.id.time_tv, article.getCreateTime());
        // The detail URL is Config.URL plus the article path and the content id, e.g. content id
        // 42 ends the URL with "mcollege/article/detail/42".
        helper.itemView.setOnClickListener(v -> ARouter.getInstance()
                .build("/comm/route_college")
                .withString("title", article.getTitle())
                .withString("detail_url", Config.URL + "mcollege/article/detail/" + article.getContentId())
                .navigation(getContext()));
    }
}
