/*
 * Builds the settings screen with an about entry and a logout button behind a confirm dialog. Only
 * the positive button leads to doLogout. doLogout calls the subclass's logout() first, then clears
 * SessionYY, then routes to the path in the "key_route" extra with NEW_TASK and CLEAR_TASK so the
 * old back stack is dropped, and finally finishes this screen.
 */
package com.mitanix.g3.yuanyires.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.dialog.DialogCompat;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

/**
 * Settings: about us, and log out. Logging out runs the app's logout(), clears the session and
 * opens the route given as "key_route" (the login screen) in a new task.
 */
public abstract class SettingsActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_aty);
        setTitle("设置中心");
        findViewById(R.id.about_tv).setOnClickListener(v -> startActivity(new Intent(this, AboutUsAty.class)));
        findViewById(R.id.logout_btn).setOnClickListener(v ->
                DialogCompat.showConfirm(this, "确定退出登录？", "确定", "取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        doLogout();
                    }
                }, true));
    }

    private void doLogout() {
        // logout() runs before SessionYY.clear(), so a subclass can still read session data there.
        logout();
        SessionYY.clear();
        ARouter.getInstance().build(getIntent().getStringExtra("key_route"))
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this);
        finish();
    }

    public abstract void logout();

    public abstract int appType();

    public abstract boolean isProd();
}
