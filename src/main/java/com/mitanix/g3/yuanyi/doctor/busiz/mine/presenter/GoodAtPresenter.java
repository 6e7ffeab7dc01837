package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.text.TextUtils;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodAtPresenter extends BasePresenter<GoodAtPresenter.View> {

  public GoodAtPresenter(View view) {
    super(view);
  }



  /**
   * Builds the tag list from the dictionary and marks the tags found in curTags as selected.
   */
  public void queryTags(String curTags) {
    Observable.create(
            (ObservableOnSubscribe<List<Dict>>)
                    emitter -> {
                      emitter.onNext(DictUtil.queryArticleList());
                      emitter.onComplete();
                    })
            .flatMap(Observable::fromIterable)
            .map(
                    dict -> {
                      Tag tag = new Tag();
                      tag.setTitle(dict.dictname);
                      tag.setId(dict.dictid);
                      // Uses substring matching on curTags, so id "1" also matches "12". A null or
                      // empty curTags selects nothing.
                      tag.setSelected(!TextUtils.isEmpty(curTags) && curTags.contains(dict.dictid));
                      return tag;
                    })
            .toList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> view.showLoading())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> view.hideLoading())
            .subscribe(list -> view.setData(list));
  }

  public interface View extends BaseView {

    void setData(List<Tag> list);
  }
}
