package com.mitanix.g3.yuanyi.doctor;

import android.content.Intent;

import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import org.junit.Test;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;

public class LoginJobsTest extends JobTest {

    @Test
    public void passwordLoginReachesMainScreenAndKeepsTheSession() {
        Intent main = logIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("d1001", SessionYY.getDid());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.account_login);
        AppDriver.type(login, R.id.account, PHONE);
        AppDriver.type(login, R.id.passwd, "000000");
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        AppDriver.waitUntil(() -> "密码错误".equals(toast()));
        assertEquals(null, SessionYY.getDid());
    }
}
