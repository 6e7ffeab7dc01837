package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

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

    /** The seeded backend, nobody logged in, and the app's services up as the splash leaves them. */
    @Before
    public void seeded() {
        backend.reset();
        SessionYY.clear();
        ((DApplication) DApplication.getSingleton()).initService();
    }

    @After
    public void leave() {
        AppDriver.closeAll();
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

    /** The text of the latest toast, also of one that shows its own view (ToastUtils). */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        if (text == null && t != null && t.getView() != null && !AppDriver.texts(t.getView()).isEmpty()) {
            text = AppDriver.texts(t.getView()).get(0);
        }
        return text;
    }

    /** Taps the toolbar's text menu (保存, 完成, 确认...). */
    protected static void done(Activity a) {
        ((DoneMenuImpl) ((BaseToolBarActivity<?>) a).getToolMenuDelegate()).getDoneTv().performClick();
        AppDriver.waitUntil(() -> true);
    }

    /** Hands the result that the finished callee set back to the caller that started it. */
    protected static void returnResult(Activity caller, Activity callee) {
        ShadowActivity s = Shadows.shadowOf(callee);
        Shadows.shadowOf(caller).receiveResult(callee.getIntent(), s.getResultCode(), s.getResultIntent());
        AppDriver.waitUntil(() -> true);
    }

    /** The next call to path is refused as a failing server refuses it; the calls after it are served again. */
    protected static void failOnce(String path) throws Exception {
        Backend.Handler served = served(path);
        backend.route(path, c -> {
            backend.route(path, served);
            throw new Backend.Refused("500", "服务器繁忙");
        });
    }

    /** The next call to path is held until release is counted down, then served; the calls after it are served at once. */
    protected static CountDownLatch holdOnce(String path) throws Exception {
        Backend.Handler served = served(path);
        CountDownLatch release = new CountDownLatch(1);
        backend.route(path, c -> {
            backend.route(path, served);
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return served.handle(c);
        });
        return release;
    }

    /** The handler that the backend serves path with now. */
    @SuppressWarnings("unchecked")
    private static Backend.Handler served(String path) throws Exception {
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((Map<String, Backend.Handler>) routes.get(backend)).get(path);
    }

    /** The row at position of a list, once it is laid out. */
    protected static View row(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the rows named, in turn, in the list (R.id.list_lv) of the dialog shown under tag. */
    protected static void pick(FragmentActivity a, String tag, String... names) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        AppDriver.waitUntil(() -> d.getDialog() != null && d.getDialog().findViewById(R.id.list_lv) != null);
        ListView list = d.getDialog().findViewById(R.id.list_lv);
        for (String name : names) {
            int i = 0;
            while (!name.equals(String.valueOf(list.getAdapter().getItem(i)))) i++;
            list.performItemClick(null, i, i);
        }
        AppDriver.waitUntil(() -> true);
    }

    /** The content of the dialog shown under tag, once it is created. */
    protected static View dialog(FragmentActivity a, String tag) {
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps the clickable view (or the clickable row around it) that shows exactly this text. */
    protected static void tapLabel(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.waitUntil(() -> true);
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Picks these (new, small) files in the gallery that the photo grid's add cell opens. */
    protected static void pickPhotos(Activity a, int gridId, String... names) throws IOException {
        ViewGroup grid = a.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent request = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (String name : names) {
            File f = new File(a.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        AppDriver.waitUntil(() -> true);
    }
}
