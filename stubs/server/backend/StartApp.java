// The start: the backend stand-in on this machine, then the app under Robolectric as Android
// starts it (DApplication, then the launcher SplashAty), printing each screen it reaches. With
// -Dlogin.phone and -Dlogin.password it also logs in on the login screen.
package backend;

import android.app.Activity;
import android.content.Intent;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.SplashAty;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() {
        System.out.println("backend stand-in: " + AppDriver.backend().url());
    }

    @Test
    public void start() {
        Activity splash = AppDriver.launch(SplashAty.class, new Intent());
        System.out.println("screen: " + AppDriver.describe(splash));
        AppDriver.agree();
        Activity screen = AppDriver.next(splash);
        System.out.println("screen: " + AppDriver.describe(screen));
        String phone = System.getProperty("login.phone");
        if (phone != null) {
            AppDriver.tap(screen, R.id.account_login);
            AppDriver.type(screen, R.id.account, phone);
            AppDriver.type(screen, R.id.passwd, System.getProperty("login.password", ""));
            AppDriver.tap(screen, R.id.license_cb);
            AppDriver.tap(screen, R.id.login_btn);
            System.out.println("screen: " + AppDriver.describe(AppDriver.next(screen)));
        }
    }
}
