/*
 * Tests cover the doctor's QR card, invitation sharing, the invited-user list, the consult coupon,
 * and the collection, attention and publication lists. QR images are checked by decoding the shown
 * bitmap with ZXing. Shares are captured by wrapping ShareSDK's WeChat listener, so the test
 * records the result map while the app's own listener still runs and shows its toast. Each test
 * logs in before launching, and some first change store records or the session's doctor info to
 * alter what a screen sees.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitanix.g3.busiz.util.Md5Util;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.ArticleDetailsForDoctorActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.DoctorInvitationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.InviteAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.InviteListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyAttentionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyCollectionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyQrCodeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PublishConsultingStampsAty;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.ui.activity.DoctorDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import backend.AppDriver;
import backend.Store;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QR card, invitations and coupon Q1-Q7; collections, attention and publications L1-L3 (area 5). */
public class InviteJobsTest extends JobTest {

    /**
     * The path is relative to the backend URL. type=2 is the link used for the QR card and patient
     * invitations; peer invitations use type=1.
     */
    private static final String REGISTER = "share/register/d1001.html?type=2&orgId=org1";

    /** What a QR image view shows, decoded. */
    private static String qr(ImageView view) throws Exception {
        // The view gets a BitmapDrawable only once the QR image has been generated.
        AppDriver.waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The ARGB pixels are copied row by row, with the width as stride. The binarized image is
        // decoded as a QR code, and decode throws if no code is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Picks 微信好友 in the share sheet on top; what ShareSDK was given to share. */
    private static Map<String, Object> shareToWeChat() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The listener is swapped after the click. The share's completion is only gathered from
        // callbacks that arrive during the wait below.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // The app's listener is kept and each of the three callbacks is forwarded to it, so the
        // app still reacts and shows its toast.
        PlatformActionListener app = weChat.getPlatformActionListener();
        Map<String, Object> shared = new HashMap<>();
        weChat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                shared.putAll(result);
                app.onComplete(p, action, result);
            }

            public void onError(Platform p, int action, Throwable t) {
                app.onError(p, action, t);
            }

            public void onCancel(Platform p, int action) {
                app.onCancel(p, action);
            }
        });
        AppDriver.waitUntil(() -> "分享成功".equals(toast()));
        return shared;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * This sends a DOWN at y 400, moves through 380, 300, 200 and 100 at 10 ms steps, then an UP
     * at y 100: a 300 px upward drag at x 100. The caller must scroll the list to its end first.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 380, 300, 200, 100};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void qrCardShowsTheDoctorAndEncodesTheRegisterLink() throws Exception {
        logIn();
        MyQrCodeActivity a = AppDriver.launch(MyQrCodeActivity.class, new Intent());
        // The card shows the name, the title with its separator prefix, and the room number.
        assertTrue(AppDriver.texts(a.findViewById(R.id.ll_qr_code)).containsAll(java.util.Arrays.asList("王建华", " · 主任医师", "门牌号：101")));
        String url = backend.url() + REGISTER;
        assertEquals(url, qr(a.findViewById(R.id.iv_qr_code)));
        // The QR image is cached in the app's files dir, named by the MD5 of the URL plus ".png".
        assertTrue(new File(a.getFilesDir(), Md5Util.md5(url) + ".png").exists());
    }

    @Test
    public void aNursesQrCardShowsHerNurseTitle() {
        // A NURSE with titleId "4" gets the nurse title on the card.
        backend.store.find("users", "uid", "d1001").addProperty("userType", "NURSE");
        backend.store.find("users", "uid", "d1001").addProperty("titleId", "4");
        logIn();
        MyQrCodeActivity a = AppDriver.launch(MyQrCodeActivity.class, new Intent());
        assertTrue(AppDriver.texts(a.findViewById(R.id.ll_qr_code)).contains(" · 护师"));
    }

    @Test
    public void qrCardIsSavedOnceStorageIsGranted() {
        logIn();
        // Granting storage permissions before launch lets saving go ahead without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQrCodeActivity a = AppDriver.launch(MyQrCodeActivity.class, new Intent());
        AppDriver.tap(a, R.id.tv_qcode_save);
        AppDriver.waitUntil(() -> toast() != null);
        // The toast carries the saved file's path after its prefix, so the test reads the file
        // back from there.
        assertTrue(toast(), toast().startsWith("保存的路径为:") && toast().endsWith("/圆爱康/我的二维码.png"));
        assertTrue(new File(toast().substring("保存的路径为:".length())).length() > 0);
    }

    @Test
    public void qrLinkIsSharedToWeChat() {
        logIn();
        MyQrCodeActivity a = AppDriver.launch(MyQrCodeActivity.class, new Intent());
        AppDriver.tap(a, R.id.tv_qcode_share);
        Map<String, Object> shared = shareToWeChat();
        assertEquals(backend.url() + REGISTER, shared.get("url"));
        assertEquals("我的二维码", shared.get("title"));
    }

    @Test
    public void invitedUsersAreListedPageByPageAndOpenTheirPage() {
        // This adds 24 invited patients, i = 10 to 33, each created on day i − 6 (i = 10 gives day
        // 04). With the seeded invitee d1002 that makes 25: a first page of 20 and a second page
        // of 5.
        for (int i = 10; i < 34; i++) {
            backend.store.add("users", json("{uid:'u9" + i + "', name:'患者" + i + "', userType:'USER', phonenum:'1370000" + i
                    + "', inviter:'d1001', createTime:'" + String.format("2023-02-%02d", i - 6) + " 08:00:00'}"));
        }
        logIn();
        InviteListActivity a = AppDriver.launch(InviteListActivity.class, new Intent().putExtra("type_key", "DOCTOR"));
        RecyclerView list = list(a);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The seeded doctor invitee is newest and fills row 0. The oldest patient, 患者10, ends up
        // last at row 24.
        assertEquals(java.util.Arrays.asList("姓名：李晓梅", "类型：护士", "未认证", "手机：13800000002", "注册时间:2023-03-12"),
                AppDriver.texts(row(list, 0)));
        list.scrollToPosition(19);
        // Fetching row 19 after scrolling makes sure the list has laid out its end before the
        // drag.
        row(list, 19);
        pullUp(a.findViewById(R.id.smartRefreshLayout));
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        assertEquals("姓名：患者10", AppDriver.texts(row(list, 24)).get(0));

        list.scrollToPosition(0);
        // A doctor row opens that doctor's page with its did. A patient row, like row 1, starts
        // nothing.
        row(list, 0).performClick();
        Intent detail = nextStarted(a);
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1002", detail.getStringExtra("did"));
        row(list, 1).performClick();
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void inviteScreenSharesNothingYet() {
        logIn();
        InviteAty a = AppDriver.launch(InviteAty.class, new Intent());
        AppDriver.tap(a, R.id.invite_qq_tv);
        assertEquals("暂未开发", toast());
        AppDriver.tap(a, R.id.invite_sms_tv);
        assertEquals("暂未开发", toast());
    }

    @Test
    public void invitationSharesThePatientOrPeerLink() {
        logIn();
        DoctorInvitationActivity patients = AppDriver.launch(DoctorInvitationActivity.class, new Intent());
        AppDriver.tap(patients, R.id.share_btn);
        Map<String, Object> shared = shareToWeChat();
        assertEquals("邀请患者", shared.get("title"));
        assertEquals(backend.url() + REGISTER, shared.get("url"));

        // The peer tab opens a separate screen whose share sends type=1 and its own text.
        AppDriver.tap(patients, R.id.peer_rb);
        Activity peers = AppDriver.next(patients);
        AppDriver.tap(peers, R.id.share_btn);
        shared = shareToWeChat();
        assertEquals("邀请同行：医生线上移动工作室！", shared.get("text"));
        assertEquals(backend.url() + "share/register/d1001.html?type=1&orgId=org1", shared.get("url"));
    }

    @Test
    public void couponIsCreatedAndItsLinkShared() throws Exception {
        logIn();
        PublishConsultingStampsAty a = AppDriver.launch(PublishConsultingStampsAty.class, new Intent());
        // The mask is hidden once the coupon is ready, and by then a stamp record exists for
        // d1001.
        AppDriver.waitUntil(() -> a.findViewById(R.id.mask).getVisibility() == View.GONE);
        JsonObject stamp = backend.store.list("stamps").get(0).getAsJsonObject();
        assertEquals("d1001", Store.str(stamp, "did"));
        // The coupon link is the backend URL plus "share/stamp/" plus the stamp id, and the same
        // link is both encoded in the QR and shared.
        String url = backend.url() + "share/stamp/" + Store.str(stamp, "stampId");
        assertEquals(url, qr(a.findViewById(R.id.qr_iv)));
        AppDriver.tap(a, R.id.tv_publish);
        Map<String, Object> shared = shareToWeChat();
        assertEquals("领取咨询券", shared.get("title"));
        assertEquals(url, shared.get("url"));
    }

    @Test
    public void collectionsAreListedOpenedAndCancelled() throws Exception {
        backend.store.add("articles", json("{articleId:'art2', did:'d1002', title:'产后盆底训练', synopsis:'每天十分钟', label:'1', status:'2', time:'2023-10-08 08:00:00'}"));
        // art2 was added after art1, which here has a time that is not a date, and art2 is shown
        // in row 1 while art1 takes row 0.
        backend.store.find("articles", "articleId", "art1").addProperty("time", "昨天");
        backend.store.add("collections", json("{uid:'d1001', articleId:'art1'}"));
        backend.store.add("collections", json("{uid:'d1001', articleId:'art2'}"));
        logIn();
        MyCollectionActivity a = AppDriver.launch(MyCollectionActivity.class, new Intent());
        RecyclerView list = list(a);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(row(list, 1)).containsAll(java.util.Arrays.asList("产后盆底训练", "每天十分钟", "2023-10-08")));
        row(list, 1).findViewById(R.id.ll_content).performClick();
        Intent detail = nextStarted(a);
        assertEquals(ArticleDetailsForDoctorActivity.class.getName(), detail.getComponent().getClassName());
        // The next request to this path fails: a busy toast shows, the last dialog is closed, and
        // the row stays. Retrying then succeeds.
        failOnce("v2/app/doctor/mine/addOrCancelCollection");
        row(list, 0).findViewById(R.id.tv_item_swipe_delete).performClick();
        AppDriver.waitUntil(() -> "服务器繁忙".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(list, 0).findViewById(R.id.tv_item_swipe_delete).performClick();
        AppDriver.waitUntil(() -> "取消成功".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Cancelling row 0 removed art1's collection, leaving only art2's.
        assertEquals("art2", Store.str(backend.store.list("collections").get(0).getAsJsonObject(), "articleId"));
    }

    @Test
    public void followedDoctorsAreListedOpenedAndUnfollowed() {
        logIn();
        MyAttentionActivity a = AppDriver.launch(MyAttentionActivity.class, new Intent());
        RecyclerView list = list(a);
        // The store is seeded with one followed doctor, d1002.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李晓梅", AppDriver.texts(row(list, 0)).get(0));
        row(list, 0).findViewById(R.id.ll_content).performClick();
        assertEquals("d1002", nextStarted(a).getStringExtra("did"));
        // Unfollowing removes the row and the store's attention record.
        row(list, 0).findViewById(R.id.tv_item_swipe_delete).performClick();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, backend.store.list("attentions").size());
    }

    /** The session's certification as a new profile query would leave it. */
    private static void authStatus(String status) {
        // The session's doctor info is turned into a UserInfo, its status changed and the session
        // rebuilt from it. The store and backend are not touched.
        UserInfo info = SessionYY.getDoctorInfo().convert();
        info.authStatus = status;
        SessionYY.setDoctorInfo(DoctorInfo.generate(info));
    }

    @Test
    public void publishingIsOpenOnlyToCertifiedDoctors() {
        logIn();
        MyPublishActivity a = AppDriver.launch(MyPublishActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(a.getWindow().getDecorView()).contains("今天完成了一场盆底康复讲座。"));
        // With the seeded certified status, done opens the dynamic publish screen.
        done(a);
        assertEquals(DynamicPublishActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Each status change takes effect on the next done, with no new login, because the screen
        // reads the session.
        authStatus("AUDITING");
        done(a);
        assertEquals("认证审核中", toast());
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        authStatus("NONE");
        done(a);
        assertEquals("未认证不能发布文章/动态，请先完成认证", toast());
        assertEquals(AuthApplyAty.class.getName(), nextStarted(a).getComponent().getClassName());
        // Neither refusal closes the publication list.
        assertFalse(a.isFinishing());
    }
}
