/*
 * Presenter that builds the "good at" tag list from locally stored dictionary entries. It marks
 * each tag selected when its id appears as a whole token in the current tag string. The query runs
 * on the io scheduler, and the finished list is delivered on the main thread between showLoading
 * and hideLoading.
 */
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
import java.util.regex.Pattern;

public class GoodAtPresenter extends BasePresenter<GoodAtPresenter.View> {

  public GoodAtPresenter(View view) {
    super(view);
  }



  public void queryTags(String curTags) {
    // The subscribeOn(io) nearest the source runs the query off the main thread. The later
    // subscribeOn(mainThread) governs only doOnSubscribe, so showLoading runs on the main thread.
    Observable.create(
            (ObservableOnSubscribe<List<Dict>>)
                    emitter -> {
                      emitter.onNext(DictUtil.queryArticleList());
                      emitter.onComplete();
                    })
            .flatMap(Observable::fromIterable)
            .map(
                    dict -> {
                      // Example: with curTags "3,12", the tag with id "12" is selected and the tag
                      // with id "1" is not.
                      Tag tag = new Tag();
                      tag.setTitle(dict.dictname);
                      tag.setId(dict.dictid);
                      // Matches whole ids in curTags only, so id "1" does not match "12". A null or
                      // empty curTags selects nothing.
                      tag.setSelected(!TextUtils.isEmpty(curTags) && Pattern.compile(
                              "(?<![0-9A-Za-z])" + Pattern.quote(dict.dictid) + "(?![0-9A-Za-z])")
                              .matcher(curTags).find());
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
