/*
 * Shared presenter for the publish screens. queryTags loads the article tag dictionary, turns each
 * entry into a Tag and marks it selected when its id appears in a given string, then hands the
 * list to the view. The View contract adds setTags and setHtml to the base view, so both publish
 * presenters and their screens use one callback set.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

public class BasePublishPresenter extends BasePresenter<BasePublishPresenter.View> {

    public BasePublishPresenter(View view) {
        super(view);
    }

    public void queryTags(String checked) {
        // The dictionary query runs inside create, so it executes on the io scheduler chosen below
        // rather than on the caller's thread.
        Observable.create(new ObservableOnSubscribe<List<Dict>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Dict>> emitter) throws Exception {
                final List<Dict> list = DictUtil.queryArticleList();
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).flatMap(new Function<List<Dict>, ObservableSource<Dict>>() {
            @Override
            public ObservableSource<Dict> apply(List<Dict> list) throws Exception {
                return Observable.fromIterable(list);
            }
        }).map(new Function<Dict, Tag>() {
            @Override
            public Tag apply(Dict dict) throws Exception {
                Tag tag = new Tag();
                tag.setTitle(dict.dictname);
                tag.setId(dict.dictid);
                // A null or empty checked selects nothing. An id matches only as a whole entry
                // of checked, so checked "12" does not select id "1".
                tag.setSelected(!TextUtils.isEmpty(checked) && Pattern.compile("(^|[^A-Za-z0-9])"
                        + Pattern.quote(dict.dictid) + "($|[^A-Za-z0-9])").matcher(checked).find());

                return tag;
            }
        }).toList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(datas -> view.setTags(datas));
    }

    /**
     * setTags receives the list built by queryTags; setHtml receives article text loaded by
     * ArticlePublishPresenter.getHtml.
     */
    public interface View extends BaseView {
        void setTags(List<Tag> results);

        void setHtml(String html);
    }
}
