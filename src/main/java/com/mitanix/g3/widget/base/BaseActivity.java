/*
 * A base activity that is its own RxLifecycle provider: each lifecycle callback pushes the
 * matching ActivityEvent into a BehaviorSubject, and lifecycle() and the bind methods read from
 * it. It also implements BaseView with a KProgressHUD built on first use and toasts through
 * CustomToast, plus helpers for launching, hiding the keyboard and finishing.
 */
package com.mitanix.g3.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.mitanix.g3.BaseView;
import com.mitanix.g3.widget.CustomToast;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The base screen: an RxLifecycle provider, and the BaseView calls with a progress HUD and toasts.
 */
public class BaseActivity extends AppCompatActivity implements BaseView, LifecycleProvider<ActivityEvent> {
    /**
     * BehaviorSubject replays the latest event to late subscribers, so a binding made after
     * onResume still sees RESUME as the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected KProgressHUD pd;

    public Context getContext() {
        return this;
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is still available when nothing has
            // focus.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (pd == null) {
            // The HUD is built once and reused; later calls only change its label. Cancelling it
            // goes to onCancelProgress unless isDialogCancel is overridden to return false.
            pd = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(dialog -> {
                        if (isDialogCancel()) {
                            onCancelProgress();
                        }
                    });
        }
        pd.setLabel(msg);
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    @Override
    public void hideLoading() {
        // Runs on the UI thread, so it can be called from any thread. The null check covers a call
        // made before showLoading has built the HUD.
        runOnUiThread(() -> {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        });
    }

    /**
     * Whether cancelling the progress HUD calls onCancelProgress().
     */
    protected boolean isDialogCancel() {
        return true;
    }

    protected void onCancelProgress() {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        CustomToast.shortShow(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers push into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that pairs with the current one: bound during RESUME it
        // completes at PAUSE; bound during CREATE it completes at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Teardown events are sent before super, while setup events are sent after it, so bound
        // streams stop before the framework tears the state down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // onDestroy runs on the UI thread, so runOnUiThread dismisses the HUD at once, before
        // super.onDestroy.
        hideLoading();
        super.onDestroy();
    }
}
