package com.mitanix.g3;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;

/**
 * Base of the presenters: keeps the view, and a transformer that ends a stream with the view's
 * lifecycle when the view is a LifecycleProvider (activities and fragments of the framework).
 */
public class BasePresenter<V> {
    protected V view;
    protected LifecycleTransformer lifecycleTransformer;

    public BasePresenter(V view) {
        this.view = view;
        if (view instanceof LifecycleProvider) {
            lifecycleTransformer = ((LifecycleProvider) view).bindToLifecycle();
        } else {
            lifecycleTransformer = RxLifecycle.bind(Observable.never());
        }
    }
}
