/*
 * Drives the doctor app's main screen end to end under Robolectric against the backend store used
 * as the server. Each test goes through startMain, which runs the splash screen, agrees, and
 * launches MainActivity with the login intent. Tests then tap or touch views and pump the main
 * looper. They check the text shown, which activities start and with what extras, and what the
 * backend records. Tests that change backend.store records before startMain affect the first load;
 * changes made after it show only after a pull, a reload or another screen reads them. The helpers
 * at the bottom wrap clicks, raw touch gestures, JS bridge calls into college pages, and text
 * lookups.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.mitanix.g3.Config;
import com.mitanix.g3.busiz.zxing.activity.ScanActivity;
import com.mitanix.g3.widget.base.BottomBar;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.SplashAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyQrCodeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.MineFrag;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.ConversationMainActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.fragment.MsgHomeFragment;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.fragment.PatientMainFragment;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeFrag;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.HouseTipAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.util.WebViewActivity;
import com.mitanix.g3.yuanyires.YConfig;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Uses logIn, nextStarted, toast, row and the backend store from JobTest.
 */
public class MainScreenJobsTest extends JobTest {

    // J15
    @Test
    public void tabsOpenTheirScreensAndMessagesWaitForPermissions() {
        MainActivity m = startMain();
        BottomBar bar = m.findViewById(R.id.g3_bottom_bar);
        ViewPager pager = m.findViewById(R.id.g3_viewpager);
        // Indexed by bottom tab position; the entries at 0 and 2 are null because the loop below
        // never visits them: 0 is home, and 2 is messages, which needs permissions first.
        Class<?>[] tabs = {null, PatientMainFragment.class, null, CollegeFrag.class, MineFrag.class};
        // Each tap must move the pager to the same index and leave that tab's fragment resumed.
        for (int i : new int[]{1, 3, 4}) {
            tap(bar.getBottomItem(i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs[i].isInstance(m.getmFragments(i)) && m.getmFragments(i).isResumed());
        }
        // Without the permissions, touching the messages item leaves the pager on 4, the last tab
        // tapped, and the activity requests permissions with code 1010 instead.
        touch(bar.getBottomItem(2));
        assertEquals(4, pager.getCurrentItem());
        assertEquals(1010, Shadows.shadowOf(m).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // The grant goes into the shadow application first, and then the result is fed to the
        // callback by hand, so that a permission check made later also sees the grant.
        Shadows.shadowOf(m.getApplication()).grantPermissions(perms);
        m.onRequestPermissionsResult(1010, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Once the grant arrives, the pager moves on to the messages tab that was asked for.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(m.getmFragments(2) instanceof MsgHomeFragment && m.getmFragments(2).isResumed());
        // With the permissions now held, a later touch on messages switches tabs directly, with no
        // new request.
        tap(bar.getBottomItem(0));
        touch(bar.getBottomItem(2));
        assertEquals(2, pager.getCurrentItem());
        // Waits until a non-empty file named after the logged-in doctor's uid, d1001, is written
        // to the app's files directory.
        AppDriver.waitUntil(() -> new File(m.getFilesDir(), "d1001.png").length() > 0);
    }

    // J17
    @Test
    public void headerShowsACertifiedDoctorsDoorCodeAndTitle() {
        MainActivity m = startMain();
        View home = home(m).getView();
        assertEquals("王建华", text(home, R.id.doctor_name_tv));
        assertEquals("101", text(home, R.id.house_number_tv));
        assertEquals("主任医师", text(home, R.id.doctor_title_tv));
        // For a certified doctor the title view is disabled, so tapping it does nothing; the test
        // below contrasts this with a doctor under review.
        assertFalse(home.findViewById(R.id.doctor_title_tv).isEnabled());
    }

    @Test
    public void headerOfADoctorUnderReviewLeadsToCertification() {
        // Set before startMain so the first header load already sees the doctor as under review.
        user().addProperty("authStatus", "AUDITING");
        MainActivity m = startMain();
        View home = home(m).getView();
        // While under review, the door code shows as a placeholder instead of a number.
        assertEquals("--", text(home, R.id.house_number_tv));
        assertEquals("· 审核中", text(home, R.id.doctor_title_tv));
        // Here the title view is enabled and leads to the certification application screen.
        tap(home.findViewById(R.id.doctor_title_tv));
        assertEquals(AuthApplyAty.class.getName(), nextStarted(m).getComponent().getClassName());
    }

    @Test
    public void headerControlsAndArticleTabsShowOnTheWhiteScreen() {
        View home = home(startMain()).getView();
        for (int id : new int[]{R.id.iv_scan, R.id.home_msg, R.id.copy_iv, R.id.house_tip_iv, R.id.btn_qrcode}) {
            // Each header icon must have a drawable set, so none renders blank on the white
            // header.
            assertTrue(((ImageView) home.findViewById(id)).getDrawable() != null);
        }
        assertFalse(home.findViewById(R.id.home_msg_badge).isShown());
        // The title text must be opaque and dark; see dark() for the threshold.
        assertTrue(dark(((TextView) home.findViewById(R.id.doctor_title_tv)).getCurrentTextColor()));
        SlidingTabLayout tabs = home.findViewById(R.id.tablayout);
        // The article tabs arrive asynchronously from the category load, so the test waits for
        // both tabs.
        AppDriver.waitUntil(() -> tabs.getTabCount() == 2);
        int on = tabs.getTitleView(0).getCurrentTextColor(), off = tabs.getTitleView(1).getCurrentTextColor();
        // The selected tab and the unselected tab use different colours, and both must still read
        // on white.
        assertTrue(on != off && dark(on) && dark(off));
    }

    @Test
    public void aCertifiedNursesTitleComesFromTheNurseTitles() {
        // A nurse's titleId is looked up among the nurse titles rather than the doctor titles, so
        // the same id gives a nurse's title.
        user().addProperty("userType", "NURSE");
        user().addProperty("titleId", "4");
        assertEquals("护师", text(home(startMain()).getView(), R.id.doctor_title_tv));
    }

    // J18
    @Test
    public void consultingSwitchFlipsTheLabelAndTellsTheServer() {
        MainActivity m = startMain();
        CheckBox cb = home(m).getView().findViewById(R.id.services_status_cb);
        // Starts checked because the seeded user has service open.
        assertTrue(cb.isChecked());
        tap(cb);
        assertEquals("休息中", cb.getText().toString());
        // The label flips at once on tap, but the server update is asynchronous, so the test polls
        // the user record until serviceOpen changes.
        AppDriver.waitUntil(() -> "NO".equals(user().get("serviceOpen").getAsString()));
        tap(cb);
        assertEquals("接诊中", cb.getText().toString());
        AppDriver.waitUntil(() -> "YES".equals(user().get("serviceOpen").getAsString()));
    }

    // J19
    @Test
    public void pullToRefreshReloadsHeaderQuestionsAndBanners() {
        // Starting as under review lets the refresh be seen replacing the placeholder door code.
        user().addProperty("authStatus", "AUDITING");
        MainActivity m = startMain();
        View home = home(m).getView();
        // The first load shows the seeded questions and articles and two banner pages.
        AppDriver.waitUntil(() -> shown(home).contains("孕期可以做凯格尔运动吗？") && shown(home).contains("电刺激治疗的参数选择")
                && pages(home).getChildCount() == 2);
        // These changes come after the first load, so only the pull below can bring them in.
        user().addProperty("authStatus", "PASS");
        backend.store.add("questions", question("q9", "顺产后漏尿怎么办？"));
        backend.store.add("activities", activity("义诊活动", "", "https://college.example.org/free"));
        backend.store.add("collegeArticles", article("ca9", 11, "盆底肌电评估解读"));
        pull(home.findViewById(R.id.smartRefreshLayout));
        // After the pull the header shows the door code, the new question and article appear, and
        // the banner adapter holds three items.
        AppDriver.waitUntil(() -> "101".equals(text(home, R.id.house_number_tv)) && shown(home).contains("顺产后漏尿怎么办？")
                && shown(home).contains("盆底肌电评估解读")
                && ((ViewPager) pages(home)).getAdapter().getCount() == 3);
        assertEquals("主任医师", text(home, R.id.doctor_title_tv));
        // The refresh indicator must be stopped once all reloads have finished.
        assertFalse(((com.scwang.smartrefresh.layout.SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout)).isRefreshing());
    }

    // J20
    @Test
    public void bannersOpenTheirPageInTheApp() {
        MainActivity m = startMain();
        View home = home(m).getView();
        AppDriver.waitUntil(() -> pages(home).getChildCount() == 2);
        // The first seeded banner has no popup, so tapping it opens its address in CollegeAty with
        // the title shown below.
        tap(pages(home).getChildAt(0));
        Intent page = nextStarted(m);
        assertEquals(CollegeAty.class.getName(), page.getComponent().getClassName());
        assertEquals("详情", page.getStringExtra("title"));
        assertEquals("https://college.example.org/season", page.getStringExtra("detail_url"));
    }

    @Test
    public void aBannerLeadingToTheMiniProgramOpensNoWebPage() {
        // The predicate always returns true, so every seeded activity is removed and the one added
        // next is the only banner.
        backend.store.removeWhere("activities", o -> true);
        // An address carrying a miniprogramPath query parameter makes the banner tap start no
        // activity.
        backend.store.add("activities", activity("小程序专区", "", "https://college.example.org/mp?miniprogramPath=pages/index"));
        MainActivity m = startMain();
        View home = home(m).getView();
        AppDriver.waitUntil(() -> pages(home).getChildCount() == 1);
        tap(pages(home).getChildAt(0));
        assertNull(Shadows.shadowOf(m).getNextStartedActivity());
    }

    // J16
    @Test
    public void aPromotionBannerPopsUpAndItsPictureOpensTheDetail() {
        MainActivity m = startMain();
        View home = home(m).getView();
        AppDriver.waitUntil(() -> pages(home).getChildCount() == 2);
        // The second seeded banner carries a popup, so tapping it shows a dialog fragment tagged
        // MainDialog instead of opening a page.
        tap(pages(home).getChildAt(1));
        DialogFragment pop = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("MainDialog");
        assertEquals("盆底康复新课上线", text(pop.getView(), R.id.title_tv));
        assertEquals("报名即送积分", text(pop.getView(), R.id.note_tv));
        // Tapping the popup's picture opens the detail page and dismisses the dialog.
        tap(pop.getView().findViewById(R.id.img_iv));
        Intent page = nextStarted(m);
        assertEquals("详情", page.getStringExtra("title"));
        assertEquals("https://college.example.org/course/1", page.getStringExtra("detail_url"));
        assertNull(m.getSupportFragmentManager().findFragmentByTag("MainDialog"));
    }

    // J21
    @Test
    public void articleTabsListEachCategoryAndRowsOpenTheirPages() throws Exception {
        MainActivity m = startMain();
        View home = home(m).getView();
        SlidingTabLayout tabs = home.findViewById(R.id.tablayout);
        ViewPager pager = home.findViewById(R.id.viewpager);
        AppDriver.waitUntil(() -> tabs.getTabCount() == 2 && shown(home).contains("电刺激治疗的参数选择"));
        assertEquals("盆底康复", tabs.getTitleView(0).getText().toString());
        assertEquals("孕产保健", tabs.getTitleView(1).getText().toString());
        // The click is sent to the title view's parent, the tab container, which selects page 1.
        tap((View) tabs.getTitleView(1).getParent());
        assertEquals(1, pager.getCurrentItem());
        // Uses the pager's second child as the second page; this assumes the children are in page
        // order.
        RecyclerView second = pager.getChildAt(1).findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> shown(second).contains("孕期营养指南"));
        // The new article has catId 12, the second category, so only that list can show it after
        // the next reload.
        backend.store.add("collegeArticles", article("ca9", 12, "孕晚期睡眠建议"));
        // Tapping the tab that is already selected reloads its list.
        tap((View) tabs.getTitleView(1).getParent());
        AppDriver.waitUntil(() -> shown(second).contains("孕晚期睡眠建议"));
        // The first row of the first category's list holds the seeded article with id ca2.
        tap(((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0));
        Intent article = nextStarted(m);
        assertEquals(CollegeAty.class.getName(), article.getComponent().getClassName());
        assertEquals("电刺激治疗的参数选择", article.getStringExtra("title"));
        // The detail address is built as Config.URL plus the detail path plus the contentId.
        assertEquals(Config.URL + "mcollege/article/detail/ca2", article.getStringExtra("detail_url"));
        // Fetches the address from the backend to check that a page with that title is served
        // there.
        assertTrue(fetch(article.getStringExtra("detail_url")).contains("<h1>电刺激治疗的参数选择</h1>"));
    }

    @Test
    public void questionsToTheDoctorAreListedNewestFirstAndOpenTheirPage() throws Exception {
        MainActivity m = startMain();
        RecyclerView list = home(m).getView().findViewById(R.id.quest_root).findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> list.getChildCount() == 2);
        // The exact list form checks the order: the newest question comes first.
        assertEquals("[孕期可以做凯格尔运动吗？, 产后多久可以开始盆底训练？]", shown(list));
        // The second row holds the question with id q1, whose page is checked below.
        tap(list.getChildAt(1));
        Intent q = nextStarted(m);
        assertEquals("问题详情", q.getStringExtra("title"));
        assertEquals(Config.URL + "mcollege/question/detail/q1", q.getStringExtra("detail_url"));
        assertTrue(fetch(q.getStringExtra("detail_url")).contains("<p>产后多久可以开始盆底训练？</p>"));
    }

    // J22
    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity m = startMain();
        View home = home(m).getView();
        // Each pair maps a header control id to the activity it must start.
        Object[][] cases = {{R.id.btn_qrcode, MyQrCodeActivity.class}, {R.id.home_msg, ConversationMainActivity.class},
                {R.id.house_tip_iv, HouseTipAty.class}};
        for (Object[] c : cases) {
            tap(home.findViewById((Integer) c[0]));
            assertEquals(((Class<?>) c[1]).getName(), nextStarted(m).getComponent().getClassName());
        }
        // HouseTipAty is launched directly to check that its content loads.
        HouseTipAty tip = AppDriver.launch(HouseTipAty.class, new Intent());
        assertTrue(shown(tip.getWindow().getDecorView()).contains("门牌号说明"));
    }

    @Test
    public void doorCodeDialogCopiesTheCode() {
        MainActivity m = startMain();
        tap(home(m).getView().findViewById(R.id.copy_iv));
        // The door-code dialog sits in the home fragment's child fragment manager under the tag
        // house.
        DialogFragment house = (DialogFragment) home(m).getChildFragmentManager().findFragmentByTag("house");
        assertTrue(text(house.getView(), R.id.content_tv).contains("101"));
        // Confirming copies the code to the clipboard with the label doorCode.
        tap(house.getView().findViewById(R.id.ok_btn));
        ClipboardManager cm = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("doorCode", cm.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("101", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // J23
    @Test
    public void scanningAnExperienceTicketUsesItAfterConfirming() {
        MainActivity m = startMain();
        // The code is JSON whose type is experienceTicket and whose data is the ticket id.
        scan(m, "{\"appType\":\"1\",\"type\":\"experienceTicket\",\"data\":\"t5001\"}");
        int shown = ShadowDialog.getShownDialogs().size();
        // A second scan while the confirmation is still open must not add a second dialog.
        scan(m, "{\"appType\":\"1\",\"type\":\"experienceTicket\",\"data\":\"t5001\"}");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Confirming makes the backend bind the ticket to this doctor and set its status to 1.
        AppDriver.agree();
        AppDriver.waitUntil(() -> "体验券使用成功".equals(toast()));
        assertEquals("d1001", ticket().get("did").getAsString());
        assertEquals("1", ticket().get("status").getAsString());
        // Scanning the same ticket again after it is used ends in a different toast once
        // confirmed.
        scan(m, "{\"appType\":\"1\",\"type\":\"experienceTicket\",\"data\":\"t5001\"}");
        AppDriver.agree();
        AppDriver.waitUntil(() -> "体验券已使用,请您和用户确认？".equals(toast()));
    }

    @Test
    public void scanningALinkOpensTheWebPage() {
        MainActivity m = startMain();
        // Plain text that is a URL opens WebViewActivity with that address.
        scan(m, "https://www.example.org/a.html");
        Intent web = nextStarted(m);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = AppDriver.launch(WebViewActivity.class, web);
        assertEquals("网页", page.getTitle().toString());
        assertEquals("https://www.example.org/a.html", Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The share control is found by its visible text, since no view id is used here.
        tap(find(page.getWindow().getDecorView(), "分享"));
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the first item of the share dialog's list.
        share.getListView().performItemClick(null, 0, 0);
        AppDriver.waitUntil(() -> "分享成功".equals(toast()));
    }

    @Test
    public void scanningOtherCodesOffersThePatientAppOrSaysItIsUnknown() {
        MainActivity m = startMain();
        // An appType of 2 marks a code meant for the patient app; agreeing starts an ACTION_VIEW
        // intent whose address ends with that app's package name.
        scan(m, "{\"appType\":\"2\",\"type\":\"invite\",\"data\":\"u2001\"}");
        AppDriver.agree();
        Intent download = nextStarted(m);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("pkgname=com.mitanix.g3.yuanyi.patient"));
        // Text that is neither JSON nor a link gives the toast shown below, and no screen opens.
        scan(m, "not a code");
        assertEquals("无法识别二维码", toast());
    }

    // J24
    @Test
    public void collegeTabShowsTheCollegeAndAnswersItsPage() throws Exception {
        MainActivity m = startMain();
        tap(((BottomBar) m.findViewById(R.id.g3_bottom_bar)).getBottomItem(3));
        View college = m.getmFragments(3).getView();
        WebView web = college.findViewById(R.id.web_view);
        ShadowWebView sw = Shadows.shadowOf(web);
        assertEquals(YConfig.COLLEGE_URL, sw.getLastLoadedUrl());
        assertTrue(fetch(YConfig.COLLEGE_URL).contains("<h3>盆底康复</h3><p><a href=\"article/detail/ca2\">电刺激治疗的参数选择</a></p>"));
        // The web client takes over addresses that carry miniprogramPath and lets ordinary college
        // addresses load in the view.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, YConfig.COLLEGE_URL + "?miniprogramPath=pages/course"));
        assertFalse(sw.getWebViewClient().shouldOverrideUrlLoading(web, Config.URL + "mcollege/course/1"));
        // Two history entries make the web view able to go back, so the main screen's back press
        // goes back in the college page instead of leaving.
        sw.pushEntryToHistory(YConfig.COLLEGE_URL);
        sw.pushEntryToHistory(Config.URL + "mcollege/course/1");
        m.onBackPressed();
        assertEquals(1, sw.getGoBackInvocations());
        // Each page call imitates the college page posting a message through its JS bridge.
        page(web, "setTitle", "医生学院");
        assertEquals("医生学院", text(college, R.id.title_tv));
        // showShareIcon reveals the share icon; tapping it asks the page for its share data
        // through a javascript: URL.
        page(web, "showShareIcon", null);
        tap(college.findViewById(R.id.share_iv));
        assertEquals("javascript: window.fromWeb.handleShare()", sw.getLastLoadedUrl());
        // The share message carries a JSON payload; once sharing is done the app calls the page's
        // shareCallBack.
        page(web, "share", "{\"type\":\"WechatMoments\",\"url\":\"https://a.org/1\",\"title\":\"课\",\"content\":\"好课\"}");
        AppDriver.waitUntil(() -> "javascript: window.fromWeb.shareCallBack()".equals(sw.getLastLoadedUrl()));
        // menuClick opens the doctor's own answers list in CollegeAty.
        page(web, "menuClick", null);
        Intent answers = nextStarted(m);
        assertEquals(CollegeAty.class.getName(), answers.getComponent().getClassName());
        assertEquals("我的回答", answers.getStringExtra("title"));
        assertEquals(Config.URL + "mcollege/question/list/owner", answers.getStringExtra("detail_url"));
    }

    @Test
    public void aCollegePageOverTheTabActsOnItsOwnScreenOnly() throws Exception {
        MainActivity m = startMain();
        tap(((BottomBar) m.findViewById(R.id.g3_bottom_bar)).getBottomItem(3));
        View tab = m.getmFragments(3).getView();
        // A separate CollegeAty opens over the main screen, with its own web view and bridge.
        CollegeAty a = AppDriver.launch(CollegeAty.class, new Intent().putExtra("title", "文章").putExtra("detail_url", Config.URL + "mcollege/article/detail/ca1"));
        page(a.findViewById(R.id.web_view), "setTitle", "产后盆底康复的最佳时机");
        assertEquals("产后盆底康复的最佳时机", text(a.getWindow().getDecorView(), R.id.title_tv));
        // The title set on the detail page must not leak into the college tab.
        assertFalse(shown(tab).contains("产后盆底康复的最佳时机"));
        page(a.findViewById(R.id.web_view), "menuClick", null);
        assertEquals(CollegeAty.class.getName(), nextStarted(a).getComponent().getClassName());
        // The menu click starts its screen from the detail page only; the main activity starts
        // nothing.
        assertNull(Shadows.shadowOf(m).getNextStartedActivity());
    }

    // J25
    @Test
    public void detailPageShowsItsPageAndBackWalksItsHistory() {
        startMain();
        // The action string is matched as written; with it, the contentId and title extras replace
        // a detail_url.
        Intent i = new Intent().setAction("articleDetial").putExtra("contentId", "ca3").putExtra("title", "孕期营养指南");
        CollegeAty a = AppDriver.launch(CollegeAty.class, i);
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(Config.URL + "mcollege/article/detail/ca3", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("孕期营养指南", AppDriver.texts(a.findViewById(R.id.title_tv)).get(0));
        Shadows.shadowOf(web).pushEntryToHistory(Config.URL + "mcollege/article/detail/ca3");
        Shadows.shadowOf(web).pushEntryToHistory(Config.URL + "mcollege/article/detail/ca1");
        // The first back press goes back once in the history pushed above and keeps the activity
        // open; with no history left, the second finishes it.
        a.onBackPressed();
        assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Runs the splash screen, accepts its agreement, consumes the intent it starts, and then
     * launches the main screen with the login intent from JobTest.
     */
    private MainActivity startMain() {
        SplashAty splash = AppDriver.launch(SplashAty.class, new Intent());
        AppDriver.agree();
        nextStarted(splash);
        return AppDriver.launch(MainActivity.class, logIn());
    }

    /**
     * The home fragment is page 0 of the main pager.
     */
    private static Fragment home(MainActivity m) {
        return m.getmFragments(0);
    }

    /** An opaque colour dark enough to read on white. */
    private static boolean dark(int color) {
        // Example: 0xFF333333 has full alpha and its largest channel is 0x33, below 0x80, so it
        // counts as dark; 0xFF808080 fails the channel check, and 0x80000000 fails the alpha
        // check.
        return Color.alpha(color) == 0xFF && Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color))) < 0x80;
    }

    private static JsonObject user() {
        // The logged-in doctor's record; changes to it are seen by the next request the app makes.
        return backend.store.find("users", "uid", "d1001");
    }

    private static JsonObject ticket() {
        return backend.store.find("tickets", "ticketId", "t5001");
    }

    /**
     * Builds a question addressed to the logged-in doctor, in the same org as the seeded data,
     * with a fixed createTime.
     */
    private static JsonObject question(String id, String content) {
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("toUid", "d1001");
        q.addProperty("orgId", "org1");
        q.addProperty("content", content);
        q.addProperty("createTime", "2023-11-01 08:00:00");
        return q;
    }

    /**
     * catId decides which article tab lists the article.
     */
    private static JsonObject article(String id, int catId, String title) {
        JsonObject a = new JsonObject();
        a.addProperty("contentId", id);
        a.addProperty("catId", catId);
        a.addProperty("title", title);
        a.addProperty("createTime", "2023-11-01 08:00:00");
        return a;
    }

    /**
     * Builds a banner for the position that the doctor's home screen loads; coverPicUrl is left
     * empty.
     */
    private static JsonObject activity(String title, String popUpsUrl, String address) {
        JsonObject a = new JsonObject();
        a.addProperty("position", "APP-DOCTOR-INDEX");
        a.addProperty("orgId", "org1");
        a.addProperty("title", title);
        a.addProperty("popUpsUrl", popUpsUrl);
        a.addProperty("address", address);
        a.addProperty("coverPicUrl", "");
        return a;
    }

    /** The banner pages shown. */
    private static ViewGroup pages(View home) {
        // The first child of the UltraViewPager is its inner pager, and that pager's children are
        // the page views created so far; this can differ from the adapter count, which is why the
        // refresh test checks the adapter instead.
        return (ViewGroup) ((UltraViewPager) home.findViewById(R.id.ultra_viewpager)).getChildAt(0);
    }

    /** Opens the scan screen from the home screen and hands it the text a camera would read. */
    private void scan(MainActivity m, String code) {
        // Starts the scan from the home header and checks that it opens ScanActivity, then types
        // the code into the result field in place of the camera.
        tap(home(m).getView().findViewById(R.id.iv_scan));
        Intent i = nextStarted(m);
        assertEquals(ScanActivity.class.getName(), i.getComponent().getClassName());
        ScanActivity scan = AppDriver.launch(ScanActivity.class, i);
        AppDriver.type(scan, R.id.g3_scan_result_et, code);
        AppDriver.tap(scan, R.id.g3_scan_ok_btn);
        // The scan screen must finish after submitting, handing the result back to the main
        // screen.
        assertTrue(scan.isFinishing());
    }

    /** The page the backend serves at this address, as the web view loads it. */
    private static String fetch(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The college page calling the app through its JS bridge. */
    private static void page(WebView web, String name, String arg) throws Exception {
        // The bridge is registered under the name android; reflection picks the one-argument or
        // two-argument postMessage depending on whether arg is null.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        Method post = arg == null ? bridge.getClass().getMethod("postMessage", String.class)
                : bridge.getClass().getMethod("postMessage", String.class, String.class);
        // setAccessible allows the call even when the bridge class is not public.
        post.setAccessible(true);
        if (arg == null) post.invoke(bridge, name);
        else post.invoke(bridge, name, arg);
        // Idling afterwards runs whatever the bridge posted to the main thread.
        idle();
    }

    static void pull(View layout) {
        // Waits for any refresh already running to end, so the new drag is not swallowed by it.
        AppDriver.waitUntil(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) layout).isRefreshing());
        long t = SystemClock.uptimeMillis();
        // One gesture: press at y 100, drag through 300 to 600, and release, a 500 px pull spread
        // over 150 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A press and release at the same point 50 ms apart, sent as raw events rather than
        // through performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static View find(View root, String text) {
        // Depth-first search in preorder; returns the first TextView whose whole text equals the
        // given text, or null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static void tap(View v) {
        // Idling after the click runs the work the click posted, so assertions see its effects.
        v.performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing or does not belong to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String shown(View root) {
        // Renders the texts as a list string such as [a, b], so contains() matches substrings
        // across the whole screen.
        return AppDriver.texts(root).toString();
    }
}
