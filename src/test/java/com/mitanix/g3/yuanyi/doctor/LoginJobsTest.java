/*
 * Tests of logging in and of the WeChat round trips, driven through the screens as a user would
 * drive them, on the seeded backend that JobTest resets before each test. Each test launches a
 * screen with AppDriver, taps and types on it, then waits for a toast or for the next started
 * activity. It then checks SessionYY and the backend's store. WeChat.install makes WeChat appear
 * installed by registering a signed package and a content provider that records the query the app
 * sends. fromWeChat builds the response intents that the entry activity receives.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.mitanix.g3.widget.base.BottomBar;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginCertifyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.RegisterAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.SplashAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.wxapi.WXEntryActivity;
import com.mitanix.g3.yuanyires.ProtocolAty;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends JobTest {

    @Test
    public void passwordLoginReachesMainScreenAndKeepsTheSession() {
        // logIn goes through the password form of JobTest and returns the intent that the login
        // screen started.
        Intent main = logIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("d1001", SessionYY.getDid());
        // A fresh login screen shows the phone already filled in, which shows the account was kept
        // after logging in.
        LoginMainAty again = AppDriver.launch(LoginMainAty.class, new Intent());
        assertEquals(PHONE, text(again, R.id.account));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.account_login);
        AppDriver.type(login, R.id.account, PHONE);
        AppDriver.type(login, R.id.passwd, "000000");
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        // The server's answer comes back asynchronously, so the test waits until this exact toast
        // is the latest one rather than asserting at once.
        AppDriver.waitUntil(() -> "密码错误".equals(toast()));
        assertEquals(null, SessionYY.getDid());
    }

    @Test
    public void passwordLoginNeedsThePasswordAndTheAgreement() {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.account_login);
        AppDriver.type(login, R.id.account, PHONE);
        // A missing password is caught before any request, so the toast can be asserted right away
        // without waiting.
        AppDriver.tap(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
        AppDriver.type(login, R.id.passwd, PASSWORD);
        AppDriver.tap(login, R.id.login_btn);
        assertEquals("请先同意勾选协议", toast());
        // The agreement checkbox was never tapped here, so no screen may be started.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedDoctorLogsBackInFromTheSplashWithTheServersProfile() throws Exception {
        logIn();
        // The name is changed in the store after the login, so the profile that the splash shows
        // must come from the server and not from the copy saved at login.
        backend.store.find("users", "uid", "d1001").addProperty("name", "王建国");
        restartApp();
        SplashAty splash = AppDriver.launch(SplashAty.class, new Intent());
        AppDriver.agree();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("王建国", SessionYY.getDoctorInfo().getName());
    }

    @Test
    public void splashGoesToLoginWithoutASavedDoctorOrWithAnExpiredOne() throws Exception {
        SplashAty splash = AppDriver.launch(SplashAty.class, new Intent());
        AppDriver.agree();
        assertEquals(LoginMainAty.class.getName(), nextStarted(splash).getComponent().getClassName());

        logIn();
        // Dropping every server session makes the saved doctor's session unknown, so the splash
        // has to fall back to the login screen and show the expired message.
        backend.sessions.clear();
        restartApp();
        // The second launch makes no AppDriver.agree call, so the test expects the splash to move
        // on without it.
        splash = AppDriver.launch(SplashAty.class, new Intent());
        assertEquals(LoginMainAty.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        // Each pair is a seeded phone and the uid it must log in as. The session is cleared before
        // each pair so that each login starts logged out.
        for (String[] doctor : new String[][]{{PHONE, "d1001"}, {"13800000002", "d1002"}}) {
            SessionYY.clear();
            LoginMainAty login = sendCode(doctor[0]);
            // backend.smsCode reads the code that the backend generated for this phone when the
            // code was sent.
            AppDriver.type(login, R.id.sms_code, backend.smsCode(doctor[0]));
            AppDriver.tap(login, R.id.license_cb);
            AppDriver.tap(login, R.id.login_btn);
            assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
            assertEquals(doctor[1], SessionYY.getDid());
        }
    }

    @Test
    public void smsLoginRefusesAWrongCodeAndAMissingPhone() {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.counter_btn);
        assertEquals("请输入手机号码", toast());
        // Without a phone the send is refused on the device, so the backend received no request
        // and holds no code.
        assertTrue(backend.smsCodes.isEmpty());

        login = sendCode(PHONE);
        // This always picks a code that differs from the real one. If the backend sent 000000, the
        // test types 111111; otherwise it types 000000.
        AppDriver.type(login, R.id.sms_code, "000000".equals(backend.smsCode(PHONE)) ? "111111" : "000000");
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        AppDriver.waitUntil(() -> "验证码错误".equals(toast()));
        assertNull(SessionYY.getDid());
    }

    @Test
    public void smsLoginOfAnUnknownPhoneOffersToRegisterIt() {
        // This phone belongs to no seeded user. The login therefore ends in a dialog that offers
        // registration, and agreeing to it opens RegisterAty with the phone passed along.
        LoginMainAty login = sendCode("13900000009");
        AppDriver.type(login, R.id.sms_code, backend.smsCode("13900000009"));
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AppDriver.agree();
        Intent register = nextStarted(login);
        assertEquals(RegisterAty.class.getName(), register.getComponent().getClassName());
        assertEquals("13900000009", register.getStringExtra(RegisterAty.EXTRA_PHONE_NUMBER));
    }

    @Test
    public void weChatLoginOfABoundAccountReachesTheMainScreen() throws Exception {
        // The backend maps an auth code to the openid "wx-" plus the code, as the bind test below
        // checks. Setting this openid on d1002 therefore makes "auth-1" log in as that doctor.
        backend.store.find("users", "uid", "d1002").addProperty("openid", "wx-auth-1");
        LoginMainAty login = weChatAnswersLogin("auth-1", BaseResp.ErrCode.ERR_OK).get();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("d1002", SessionYY.getDid());
        assertEquals("李晓梅", SessionYY.getDoctorInfo().getName());
        assertEquals("102", SessionYY.getDoctorInfo().getDoorCode());
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhoneThenReachesTheMainScreen() throws Exception {
        // The first phone is unknown and gets a new user. The second is d1002's seeded phone, so
        // binding attaches the openid to the existing doctor.
        for (String phone : new String[]{"13900000005", "13800000002"}) {
            SessionYY.clear();
            // The controller is kept so that the intent the bind screen starts can later be
            // delivered to this same login screen through newIntent.
            ActivityController<LoginMainAty> login = weChatAnswersLogin("auth-" + phone, BaseResp.ErrCode.ERR_OK);
            Intent ask = nextStarted(login.get());
            // The default passed here is true, so a missing extra would also fail. Only an
            // explicit false, which marks the bind mode, passes.
            assertFalse(ask.getBooleanExtra(RegisterAty.EXTRA_NORMAL_REGISTER, true));
            assertNull(SessionYY.getDid());
            RegisterAty bind = AppDriver.launch(RegisterAty.class, ask);
            assertTrue(AppDriver.texts(bind.getWindow().getDecorView()).contains("绑定手机号"));
            assertEquals(View.GONE, bind.findViewById(R.id.account_layout).getVisibility());
            sendCode(bind, phone);
            AppDriver.type(bind, R.id.sms_code, backend.smsCode(phone));
            // The type field opens the dialog tagged SingleDialog, and pick taps the row 护士 in it.
            AppDriver.tap(bind, R.id.type_til);
            pick(bind, "SingleDialog", "护士");
            AppDriver.type(bind, R.id.phosital_til, "上海市第一妇婴保健院");
            AppDriver.tap(bind, R.id.license_cb);
            AppDriver.tap(bind, R.id.login_btn);
            Intent done = nextStarted(bind);
            // The bind screen ends by starting an intent whose action is "login". That intent is
            // handed back to the waiting login screen.
            assertEquals("login", done.getAction());
            login.newIntent(done);
            // As after registering, the new, uncertified doctor is sent to certify first.
            Class<?> next = "13900000005".equals(phone) ? LoginCertifyAty.class : MainActivity.class;
            assertEquals(next.getName(), nextStarted(login.get()).getComponent().getClassName());
            JsonObject user = backend.store.find("users", "phonenum", phone);
            // The openid stored for the phone is derived from the code that was sent, "auth-" plus
            // the phone.
            assertEquals("wx-auth-" + phone, user.get("openid").getAsString());
            assertEquals(user.get("uid").getAsString(), SessionYY.getDid());
        }
        // The last pass used d1002's phone, so that doctor is the one left logged in.
        assertEquals("d1002", SessionYY.getDid());
    }

    @Test
    public void cancelledWeChatAuthorisationStaysOnTheLoginScreen() throws Exception {
        LoginMainAty login = weChatAnswersLogin("auth-3", BaseResp.ErrCode.ERR_USER_CANCEL).get();
        // The wait uses a condition that is already true, so whatever AppDriver runs while waiting
        // happens once before the checks.
        AppDriver.waitUntil(() -> true);
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void userAgreementOpensFromLoginAndRegister() {
        for (Class<? extends Activity> screen : new Class[]{LoginMainAty.class, RegisterAty.class}) {
            Activity a = AppDriver.launch(screen, new Intent());
            AppDriver.tap(a, R.id.license_tv);
            Intent open = nextStarted(a);
            assertEquals(ProtocolAty.class.getName(), open.getComponent().getClassName());
            ProtocolAty protocol = AppDriver.launch(ProtocolAty.class, open);
            assertTrue(AppDriver.texts(protocol.getWindow().getDecorView()).contains("用户协议"));
            WebView web = protocol.findViewById(com.mitanix.g3.yuanyires.R.id.web_view);
            // The address is built from the backend's base url. type=3 selects the user agreement
            // page.
            assertEquals(backend.url() + "statichtml/protocol.html?type=3", Shadows.shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void shareResultFromWeChatIsShownAndTheEntryCloses() {
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = AppDriver.launch(WXEntryActivity.class, fromWeChat(ok));
        assertEquals("分享成功", toast());
        assertTrue(entry.isFinishing());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The reset keeps the earlier "分享成功" from being read as the answer to the cancelled share,
        // so toast() returns null only if this share showed no toast.
        ShadowToast.reset();
        entry = AppDriver.launch(WXEntryActivity.class, fromWeChat(cancelled));
        assertNull(toast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void mallOnTheMineTabOpensTheMiniProgramInWeChat() throws Exception {
        // WeChat is installed before the app starts, so the SDK finds it when the mall entry is
        // tapped.
        WeChat.install();
        MainActivity main = AppDriver.launch(MainActivity.class, logIn());
        ((BottomBar) main.findViewById(com.mitanix.g3.R.id.g3_bottom_bar)).getBottomItem(4).performClick();
        // tapText returns false until a clickable view showing "商城" exists, so the wait ends on
        // the first successful tap.
        AppDriver.waitUntil(() -> tapText(main.getWindow().getDecorView(), "商城"));
        // These are the selection arguments the app passed to WeChat's provider. The test checks
        // only indices 1 to 3.
        String[] launch = WeChat.lastQuery;
        assertFalse(launch[1].isEmpty());
        assertEquals("", launch[2]);
        assertEquals(String.valueOf(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE), launch[3]);
    }

    /** Taps the row or button showing this text; false while none shows it. */
    static boolean tapText(View root, String text) {
        // The walk starts at the matching text and climbs through its parents to the first view
        // that has a click listener. This lets a label inside a clickable row tap the row.
        for (View v = find(root, text); v != null; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * The search is depth-first in child order and returns the first view whose whole text equals
     * the given text.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each call launches a new login screen and sends the code from it.
     */
    private LoginMainAty sendCode(String phone) {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        sendCode(login, phone);
        return login;
    }

    /** Types the phone and taps "获取验证码" on this screen; returns once the answer is shown. */
    static void sendCode(Activity screen, String phone) {
        AppDriver.type(screen, R.id.phone_number, phone);
        // The reset keeps an earlier success toast from ending the wait below before this send has
        // been answered.
        ShadowToast.reset();
        AppDriver.tap(screen, R.id.counter_btn);
        AppDriver.waitUntil(() -> "发送验证码成功".equals(toast()));
    }

    /** The login screen tapped "微信登录"; WeChat answers the entry with an auth result, which hands it on. */
    private ActivityController<LoginMainAty> weChatAnswersLogin(String code, int errCode) throws Exception {
        // The package and provider must exist before the button is tapped, or the SDK finds WeChat
        // missing.
        WeChat.install();
        LoginMainAty first = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(first, R.id.weixin_login);
        // The tap must have started an activity in WeChat's package asking for the snsapi_userinfo
        // scope.
        Intent ask = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals("com.tencent.mm", ask.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", ask.getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "sendLoginAuth";
        WXEntryActivity entry = AppDriver.launch(WXEntryActivity.class, fromWeChat(resp));
        // The entry hands the auth result on by starting the login screen and finishing itself.
        // The forwarded intent is then used to build a new login screen, which setup takes through
        // create, start and resume.
        Intent toLogin = nextStarted(entry);
        assertTrue(entry.isFinishing());
        return Robolectric.buildActivity(LoginMainAty.class, toLogin).setup();
    }

    /** The intent WeChat sends the app's entry with a response, signed as the SDK checks it. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields, such as errCode, code and state, into the extras
        // the entry reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = 0x28000000;
        // The checksum is computed from the same content, SDK version and package values that go
        // into the other extras, so all of them must change together.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /** As after the app was closed and started again: only what the app saved is left. */
    private static void restartApp() throws Exception {
        // The fields are static, so they are set to null on no instance. A renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        for (String name : new String[]{"doctorInfo", "userInfo"}) {
            Field f = SessionYY.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** WeChat as a phone has it: its package, signed as the SDK checks, and the provider it is asked through. */
    public static class WeChat extends ContentProvider {
        /**
         * The field is static so the test can read it, although Robolectric creates the provider
         * instance. install resets it to null so that a query from an earlier test can't pass a
         * check.
         */
        static String[] lastQuery;

        static void install() throws Exception {
            // The SDK's expected signature is read from its own field and put on the fake package,
            // so the package passes the SDK's signature check.
            Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            sign.setAccessible(true);
            PackageInfo app = new PackageInfo();
            app.packageName = "com.tencent.mm";
            app.signatures = new Signature[]{new Signature((String) sign.get(null))};
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            lastQuery = null;
            // The provider is registered under the authority that the SDK queries when it talks to
            // WeChat.
            Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the selection arguments are kept. The null cursor gives the app no answer.
            lastQuery = args;
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, which lets setupContentProvider register
            // the provider.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
