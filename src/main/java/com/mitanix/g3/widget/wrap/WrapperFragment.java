/*
 * Fragment base that turns each lifecycle callback into a FragmentEvent on one BehaviorSubject, so
 * Rx streams wrapped with bindToLifecycle or bindUntilEvent are disposed at the matching stage.
 * The presenter is built once in onCreate from createPresenter(). One progress HUD per fragment is
 * created on first use and reused. Events for the creation stages are emitted after the super call
 * and events for teardown before it, so bound streams stop before the framework tears that stage
 * down. onDestroyView also hides the HUD.
 */
package com.mitanix.g3.widget.wrap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.widget.CustomToast;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * An AndroidX fragment with an RxLifecycle provider, the presenter from createPresenter() and a
 * progress HUD for the BaseView calls.
 */
public class WrapperFragment<P extends BasePresenter> extends Fragment
        implements BaseView, LifecycleProvider<FragmentEvent> {
    /**
     * A BehaviorSubject replays the latest event to late subscribers, so a stream bound in the
     * middle of the lifecycle still knows the current stage and can pick its end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected P presenter;
    protected KProgressHUD pd;

    /**
     * Returns null unless a subclass overrides it; it is called only from onCreate, so presenter
     * stays null for subclasses that don't override it.
     */
    public P createPresenter() {
        return null;
    }

    /**
     * Returns null before onCreateView has produced a view and after the view is destroyed.
     */
    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        // The HUD needs the activity as its context, so nothing is shown while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        // The HUD is created once; later calls only change its label.
        if (pd == null) {
            pd = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        pd.setLabel(msg);
        // A second call while the HUD is visible just relabels it, for example from "加载中..." to a
        // custom message.
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if no HUD was ever created or the fragment is detached; otherwise the
        // dismiss is posted to the UI thread.
        if (pd != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            });
        }
    }

    @Override
    public void showMessage(String message) {
        CustomToast.shortShow(message);
    }

    @Override
    public void killMyself() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers can't push fake stages into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends the stream at the stage that mirrors the latest event, for example
        // STOP for a subscription made after START.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Runs after CREATE is emitted, so a presenter can already bind streams to this fragment's
        // lifecycle.
        presenter = createPresenter();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The activity is still attached here, so hideLoading's check passes and the HUD does not
        // outlive the view.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
