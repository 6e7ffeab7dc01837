/*
 * Gates app start on a one-time privacy consent stored as a boolean in the "splash" preferences.
 * init() starts at once when the flag is set. Otherwise it shows a dialog that back presses and
 * outside taps cannot dismiss: agreeing stores the flag and starts, and declining finishes the
 * activity. start() calls submitPolicy, initService and gotoNext in that order, passing whether
 * this activity is the root of its task. The class also serves as a BaseView: messages become
 * short toasts and killMyself finishes the activity.
 */
package com.mitanix.g3.yuanyires.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mitanix.g3.BaseView;
import com.mitanix.g3.yuanyires.R;

/**
 * The start screen: asks once for consent to the privacy policy (kept in preferences); after
 * consent, submitPolicy(), initService() and gotoNext(isTaskRoot()). Declining closes the app.
 */
public abstract class AbsSplashAty extends AppCompatActivity implements BaseView {
    private static final String PREFS = "splash";
    private static final String KEY_POLICY = "policy_agreed";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_aty);
        init();
    }

    protected void init() {
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(KEY_POLICY, false)) {
            start();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.yr_policy_title)
                .setMessage(R.string.yr_policy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yr_policy_agree, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_POLICY, true).apply();
                    start();
                })
                .setNegativeButton(R.string.yr_policy_disagree, (dialog, which) -> finish())
                .show();
    }

    private void start() {
        submitPolicy();
        initService();
        gotoNext(isTaskRoot());
    }

    public abstract void submitPolicy();

    public abstract void initService();

    /**
     * Empty here, so where the app goes after the splash is left to an override.
     */
    public void gotoNext(boolean isTaskRoot) {
    }

    public abstract int appType();

    public abstract boolean isProd();

    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
