/*
 * Drives the doctor app's fifth bottom tab end to end under Robolectric. Each test seeds or edits
 * records through backend.store, opens the tab with mine(), acts on its views, and then checks
 * three things: which screens were started and with what extras, which toasts were shown, and what
 * the store holds afterwards. The main field links the helpers: mine() replaces it with the
 * freshly launched MainActivity, and the started-intent checks read from it. A second mine() call
 * in one test therefore moves every later check to the new activity. The authentication status is
 * set with setAuth before the tab is opened or before logIn runs again.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.utils.AVSDKUtil;
import cn.leancloud.im.v2.LCIMConversation;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.mitanix.g3.Config;
import com.mitanix.g3.widget.base.BottomBar;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.ConsultingFeesActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.DoctorSettingsActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.InviteListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MineProfileActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyAttentionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyCollectionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeDetailActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PublishConsultingStampsAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WithdrawalActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyires.settings.AboutUsAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts from the seeded doctor d1001, whose stored money shows as a balance of 500.00.
 */
public class MineTabJobsTest extends JobTest {

    /**
     * This is the MainActivity from the latest mine() call; the intent checks call
     * nextStarted(main) and Shadows.shadowOf(main).
     */
    private MainActivity main;

    /** Logs in with the seeded doctor's state as set, and opens the "我的" tab; its view. */
    private View mine() {
        // The result of logIn() becomes the launch intent, so any store edit made before this line
        // is part of the state the app starts with.
        main = AppDriver.launch(MainActivity.class, logIn());
        ((BottomBar) main.findViewById(R.id.g3_bottom_bar)).getBottomItem(4).performClick();
        View m = main.getmFragments(4).getView();
        // The wallet arrives after the view exists, so this waits until the balance reads the
        // seeded 500.00. Without the wait, later text checks could run against an empty layout.
        AppDriver.waitUntil(() -> "500.00".equals(balance(m)));
        return m;
    }

    private static String balance(View m) {
        // The balance sits in the left-top slot of a SuperTextView rather than in a plain
        // TextView, which is why text(...) cannot read it.
        return ((SuperTextView) m.findViewById(R.id.stv_balance)).getLeftTopString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void setAuth(String status) {
        // This edits the seeded doctor record in place. It takes effect only for loads that happen
        // afterwards, which is why the callers set it before mine() or logIn().
        backend.store.find("users", "uid", "d1001").addProperty("authStatus", status);
    }

    @Test
    public void overviewShowsTheDoctorAndTheWalletAndRefreshesOnPull() {
        View m = mine();
        assertEquals("王建华", text(m, R.id.tv_name));
        assertEquals("已认证", text(m, R.id.tv_auth));
        assertEquals(View.GONE, m.findViewById(R.id.btn_autho_apply).getVisibility());
        // The expected income 80.00 plus the balance 500.00 gives the total of 580.00 checked on
        // the next line.
        assertEquals("80.00", ((SuperTextView) m.findViewById(R.id.stv_balance_expected)).getLeftTopString());
        assertEquals("580.00", text(m, R.id.my_income_total_tv));
        backend.store.find("users", "uid", "d1001").addProperty("name", "王建国");
        // The store keeps money in hundredths, so "123456" should show as 1234.56 after the
        // refresh.
        backend.store.find("users", "uid", "d1001").addProperty("money", "123456");
        SmartRefreshLayout refresh = m.findViewById(R.id.smartRefreshLayout);
        // This waits for the opening refresh to finish before starting a new one, so autoRefresh
        // is not swallowed by a refresh already in progress.
        AppDriver.waitUntil(() -> !refresh.isRefreshing());
        refresh.autoRefresh();
        AppDriver.waitUntil(() -> "1234.56".equals(balance(m)) && "王建国".equals(text(m, R.id.tv_name)));
        // The balance 1234.56 plus the unchanged 80.00 of expected income gives 1314.56, which
        // shows that the total is recomputed from the refreshed balance.
        assertEquals("1314.56", text(m, R.id.my_income_total_tv));
    }

    @Test
    public void uncertifiedDoctorSeesTheStateAndCanApply() {
        setAuth("AUDITING");
        View m = mine();
        assertEquals("审核中", text(m, R.id.tv_auth));
        // The second mine() call launches a new MainActivity with the NONE status, and main now
        // points at it.
        setAuth("NONE");
        View n = mine();
        assertEquals("未认证", text(n, R.id.tv_auth));
        assertEquals(View.VISIBLE, n.findViewById(R.id.btn_autho_apply).getVisibility());
        n.findViewById(R.id.btn_autho_apply).performClick();
        // The apply button is only visible in the NONE case, and clicking it starts the
        // authentication application screen.
        assertEquals(AuthApplyAty.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void amountsCanBeHiddenAndShownAgain() {
        View m = mine();
        CheckBox eye = m.findViewById(R.id.cb_income);
        TextView total = m.findViewById(R.id.my_income_total_tv);
        assertFalse(total.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The first click turns on PasswordTransformationMethod for the total, the balance and the
        // expected income. The second click below turns the total back to plain text.
        eye.performClick();
        for (TextView t : Arrays.asList(total, ((SuperTextView) m.findViewById(R.id.stv_balance)).getLeftTopTextView(),
                ((SuperTextView) m.findViewById(R.id.stv_balance_expected)).getLeftTopTextView())) {
            assertTrue(t.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        eye.performClick();
        assertFalse(total.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void profileRowOpensMyProfile() {
        View m = mine();
        m.findViewById(R.id.ll_info).performClick();
        assertEquals(MineProfileActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void withdrawOffersBankCardOrAlipayWithTheBalance() {
        View m = mine();
        // The dialog is opened anew for each choice: pick 0 is the bank card and pick 1 is Alipay.
        // Both choices must lead to WithdrawalActivity, carrying the matching type and the 500
        // balance.
        for (int pick = 0; pick < 2; pick++) {
            m.findViewById(R.id.btn_inconme_draw).performClick();
            ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("银行卡", items.getAdapter().getItem(0));
            assertEquals("支付宝", items.getAdapter().getItem(1));
            // The dialog's list items are clicked at their position; id is set to the same value
            // as the position.
            items.performItemClick(items.getChildAt(pick), pick, pick);
            Intent w = nextStarted(main);
            assertEquals(WithdrawalActivity.class.getName(), w.getComponent().getClassName());
            assertEquals(pick == 0 ? "withdrawal_type_bank" : "withdrawal_type_ali",
                    ((WithdrawalType) w.getParcelableExtra("withdrawal_type_key")).getType());
            // The balance goes into the intent as a float of 500, not as the "500.00" string shown
            // on the tab.
            assertEquals(500f, w.getFloatExtra("inconme_key", 0), 0.001);
        }
    }

    @Test
    public void withdrawNeedsAPassedAuthentication() {
        setAuth("AUDITING");
        View m = mine();
        m.findViewById(R.id.btn_inconme_draw).performClick();
        // With the AUDITING status, the tap only shows a toast, and the next line checks that no
        // screen was started.
        AppDriver.waitUntil(() -> "审核中".equals(toast()));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        setAuth("NONE");
        // logIn runs again while the same tab view is kept, and the next tap is expected to follow
        // the new NONE status. That means starting the application screen and showing the
        // "authentication required" toast.
        logIn();
        m.findViewById(R.id.btn_inconme_draw).performClick();
        assertEquals(AuthApplyAty.class.getName(), nextStarted(main).getComponent().getClassName());
        AppDriver.waitUntil(() -> "只有资格认证才允许提现".equals(toast()));
    }

    /**
     * This taps the labelled shortcut and checks the screen it started. The label doubles as the
     * assertion message, so a failing entry is named. The intent is returned so the caller can
     * check its extras.
     */
    private Intent opened(View m, String entry, Class<?> screen) {
        tapLabel(m, entry);
        Intent i = nextStarted(main);
        assertEquals(entry, screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void shortcutGridsOpenTheirScreens() {
        View m = mine();
        opened(m, "发布", MyPublishActivity.class);
        opened(m, "收藏", MyCollectionActivity.class);
        opened(m, "关注", MyAttentionActivity.class);
        opened(m, "卡券", PublishConsultingStampsAty.class);
        // The invite list is opened with type_key "DOCTOR".
        assertEquals("DOCTOR", opened(m, "邀请", InviteListActivity.class).getStringExtra("type_key"));
        Intent offers = opened(m, "优惠活动", CollegeAty.class);
        assertEquals("优惠活动", offers.getStringExtra("title"));
        // The offers entry reuses CollegeAty as a web page, passing the title and a detail URL
        // built on Config.URL.
        assertEquals(Config.URL + "mcollege/activity/specialoffers", offers.getStringExtra("detail_url"));
        opened(m, "账户明细", MyIncomeDetailActivity.class);
        opened(m, "银行卡", PayeeListActivity.class);
        opened(m, "支付宝", AlipayListActivity.class);
        opened(m, "咨询设置", ConsultingFeesActivity.class);
        opened(m, "关于我们", AboutUsAty.class);
        assertEquals("/doctor/doctor_login", opened(m, "设置中心", DoctorSettingsActivity.class).getStringExtra("key_route"));
        tapLabel(m, "客服电话");
        // The phone entry asks for confirmation first. Only after agreeing does it start an
        // ACTION_DIAL intent with the service number from the resources.
        AppDriver.agree();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.g3_service_tel), dial.getDataString());
        tapLabel(m, "商城");
        // The shop entry starts no activity at all.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponsAndConsultingNeedAPassedAuthentication() {
        setAuth("AUDITING");
        View m = mine();
        tapLabel(m, "卡券");
        AppDriver.waitUntil(() -> "还没通过认证".equals(toast()));
        // Clearing the toasts means the second wait can only pass on a new toast from the
        // consulting entry, not on the one left over from the coupon entry.
        ShadowToast.reset();
        tapLabel(m, "咨询设置");
        AppDriver.waitUntil(() -> "还没通过认证".equals(toast()));
        // Neither entry started a screen while authentication was still under review.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** Answers the permission request on top as Android does, with the user's choice. */
    private void answerPermissions(boolean grant) {
        // The app's permission request shows up as a started activity with
        // ACTION_REQUEST_PERMISSIONS. The asserts check that camera, storage and audio are all
        // among the permissions asked for.
        Intent request = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] perms = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertTrue(Arrays.asList(perms).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)));
        // A new int array is all zeros, which equals PERMISSION_GRANTED. So the grant case only
        // has to record the grant in the shadow application, so that later permission checks pass,
        // while the deny case fills the array with PERMISSION_DENIED.
        int[] results = new int[perms.length];
        if (grant) {
            Shadows.shadowOf(main.getApplication()).grantPermissions(perms);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The request's result is delivered back with the names and outcomes in the extras Android
        // uses, so the app's permission callback runs as it would on a device.
        Shadows.shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // The condition already holds; the call only lets the app handle the delivered result
        // before the caller checks for a started screen.
        AppDriver.waitUntil(() -> true);
    }

    @Test
    public void onlineServiceOpensTheServiceChatOncePermitted() {
        View m = mine();
        tapLabel(m, "在线客服");
        // If permission is refused, the chat does not open.
        answerPermissions(false);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        tapLabel(m, "在线客服");
        answerPermissions(true);
        Intent chat = nextStarted(main);
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("custom_service", false));
        // The conversation is looked up by the id sent in the intent, and its members must include
        // both the doctor d1001 and the service account.
        LCIMConversation conv = AVSDKUtil.getConversation(chat.getStringExtra("conversation_id"));
        assertTrue(conv.getMembers().containsAll(Arrays.asList("d1001", "custom_service")));
        // The third tap gets no permission request because the grant is still recorded. It must
        // reopen the same conversation id instead of creating another one.
        tapLabel(m, "在线客服");
        assertEquals(conv.getConversationId(), nextStarted(main).getStringExtra("conversation_id"));
    }

    /**
     * This opens the doctor's own posts from the tab and waits until the adapter holds rows items
     * and that many child views are laid out, so that row(...) can reach each of them.
     */
    private MyPublishActivity myDynamics(int rows) {
        tapLabel(mine(), "发布");
        MyPublishActivity p = (MyPublishActivity) AppDriver.next(main);
        RecyclerView list = p.findViewById(R.id.recyclerView);
        // Both counts are checked because the adapter can already hold the data before the
        // RecyclerView has created the row views.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return p;
    }

    private static View item(Activity a, int pos) {
        return row((RecyclerView) a.findViewById(R.id.recyclerView), pos);
    }

    @Test
    public void myDynamicsAreListedLikedAndDeleted() {
        JsonObject d = new JsonObject();
        d.addProperty("activityId", "dyn3");
        d.addProperty("did", "d1001");
        d.addProperty("content", "门诊随访小结");
        d.addProperty("label", "1");
        d.addProperty("time", "2023-11-01 08:00:00");
        // dyn3 is added for the same doctor, giving two posts. The test expects it to be listed
        // first, ahead of the seeded post.
        backend.store.add("dynamics", d);
        MyPublishActivity p = myDynamics(2);
        // Label "1" shows as its tag name, the time shows only its date part, and the new post
        // starts with 0 likes.
        assertTrue(AppDriver.texts(item(p, 0)).containsAll(Arrays.asList("门诊随访小结", "产后康复", "2023-11-01", "0")));
        item(p, 1).findViewById(R.id.ibtn_like).performClick();
        // Row 1 is the seeded dyn1: a like raises its count to 2, matching the two praise records
        // checked two lines below.
        AppDriver.waitUntil(() -> AppDriver.texts(item(p, 1)).contains("2"));
        assertTrue(item(p, 1).findViewById(R.id.ibtn_like).isSelected());
        assertEquals(2, backend.store.where("praises", "activityId", "dyn1").size());
        item(p, 1).findViewById(R.id.ibtn_like).performClick();
        // A second like on the same post is refused with a toast, and the praise count stays at 2,
        // as checked at the end.
        AppDriver.waitUntil(() -> "已经点过赞了".equals(toast()));
        // Deleting row 0 removes dyn3 from the store and leaves the seeded post as the only row.
        item(p, 0).findViewById(R.id.ibtn_del).performClick();
        RecyclerView list = p.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNull(backend.store.find("dynamics", "activityId", "dyn3"));
        assertTrue(AppDriver.texts(item(p, 0)).contains("今天完成了一场盆底康复讲座。"));
        assertEquals(2, backend.store.where("praises", "activityId", "dyn1").size());
    }

    @Test
    public void myDynamicsReloadAfterPublishingOne() throws Exception {
        MyPublishActivity p = myDynamics(1);
        item(p, 0).findViewById(R.id.ibtn_share).performClick();
        // Sharing only opens a dialog; it is dismissed so that it does not cover the publish flow
        // that follows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // done(p) opens the publish screen, and AppDriver.next(p) returns it as the activity p
        // started.
        done(p);
        DynamicPublishActivity pub = (DynamicPublishActivity) AppDriver.next(p);
        AppDriver.type(pub, R.id.et_content, "新的动态");
        pickPhotos(pub, R.id.snpl_moment_add_photos, "n.jpg");
        // The tag list fills in after the screen opens, so the code waits for its first row before
        // clicking row 2.
        AppDriver.waitUntil(() -> ((RecyclerView) pub.findViewById(R.id.rv_tag)).getChildCount() > 0);
        row((RecyclerView) pub.findViewById(R.id.rv_tag), 2).performClick();
        done(pub);
        // Publishing closes the editor. The list in p then reloads with the new post first,
        // showing its text and the tag picked at row 2.
        AppDriver.waitUntil(pub::isFinishing);
        RecyclerView list = p.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(item(p, 0)).containsAll(Arrays.asList("新的动态", "孕期保健")));
    }
}
