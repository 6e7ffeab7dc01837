package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;

import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.AppDriver;
import backend.Backend;

/** Jobs tried as a user tries them: the backend stand-in on this machine, the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static Backend backend;

    @BeforeClass
    public static void server() {
        backend = AppDriver.backend();
    }

    @Before
    public void seeded() {
        backend.reset();
        SessionYY.clear();
    }

    /** Logs in on the login screen with the seeded doctor's phone and password; the screen it opens. */
    protected Intent logIn() {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.account_login);
        AppDriver.type(login, R.id.account, PHONE);
        AppDriver.type(login, R.id.passwd, PASSWORD);
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        return nextStarted(login);
    }

    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
