/*
 * Robolectric tests that drive the doctor app's patients tab, patient profile and chat screens
 * against the in-process backend, whose store each test seeds or inspects. The helpers build on
 * each other: patientsTab launches MainActivity with logIn's intent, opens bottom item 1 and waits
 * for rows; profile clicks a row found by its first text and waits for the loading dialog to
 * close; the chat tests then start from that profile. The main field is shared state set by
 * patientsTab or by the test itself, so steps that read main, such as nextStarted(main), need one
 * of these to have run first. Chat tests grant permissions before tapping a chat button, because
 * without them the app only asks for permissions, as the last test shows.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.mitanix.g3.widget.base.BottomBar;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.CasebookPhotoAty;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.EvaReportActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.HistoryActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.NewCaseBookActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity.PatientProfileActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity.ServiceListActivity;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientInfo;
import com.mitanix.g3.yuanyi.doctor.meta.resp.QueryRelationResp;
import com.mitanix.g3.yuanyires.meta.resp.ProgrammeStatusResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PatientJobsTest extends JobTest {

    /**
     * Assigned by patientsTab and by tests that launch the main screen themselves; later steps
     * (AppDriver.next(main), switching bottom items, nextStarted(main)) read it, so it must be set
     * before they run.
     */
    private MainActivity main;

    /** The patients tab of the main screen, once its list has loaded. */
    private RecyclerView patientsTab() {
        // Index 1 is used both for the bottom item clicked and for getmFragments, so the view read
        // on the next lines belongs to the tab just opened.
        main = AppDriver.launch(MainActivity.class, logIn());
        ((BottomBar) main.findViewById(R.id.g3_bottom_bar)).getBottomItem(1).performClick();
        View tab = main.getmFragments(1).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Waiting for at least one row means this helper cannot return while the store has no
        // patients, which is why emptyPatientsTabSaysSo opens the tab by hand.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Builds the first text of every adapter position, in adapter order, going by the adapter's
     * item count rather than the attached child views; a three-row list gives three names.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(AppDriver.texts(row(list, i)).get(0));
        }
        return out;
    }

    /** The profile that the patient's row on the patients tab opens, once its casebooks have loaded. */
    private PatientProfileActivity profile(String row) {
        RecyclerView list = patientsTab();
        // indexOf gives -1 when no row's first text matches, so the argument must equal the row's
        // text exactly, including the bracketed note after the name.
        row(list, names(list).indexOf(row)).performClick();
        PatientProfileActivity p = (PatientProfileActivity) AppDriver.next(main);
        // Relies on the profile having shown a dialog while its casebooks load; the helper returns
        // only once that latest dialog is hidden again.
        AppDriver.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return p;
    }

    /**
     * These three permissions are what the chat buttons need; with them granted a tap starts a
     * conversation instead of a permission request (compare chatWithoutPermissionsOnlyAsksForThem,
     * which skips this).
     */
    private static void grantChatPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Sends one gesture: DOWN at y=400, then MOVEs to 380, 300, 200 and 100 at t+10 to t+40, then
     * UP at t+60, all sharing down time t and x=100, so the layout sees a single 300 px upward
     * drag that asks it for the next page.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 380, 300, 200, 100};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void patientsTabListsConsultAndSpreadPatientsAndARowOpensTheProfile() {
        RecyclerView list = patientsTab();
        // The default filter lists three patients in the order the backend returns them.
        assertEquals(Arrays.asList("陈静（孕28周）", "张母", "张丽（产后三个月）"), names(list));

        AppDriver.tap(main, R.id.tab_spread);
        // The wait is for exactly one row, since the count only drops from three to one once the
        // filtered reload has arrived.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("张丽（产后三个月）"), names(list));

        row(list, 0).performClick();
        // Reads the started intent without launching it, so only its extras are checked; the name
        // extra holds the bare name, without the note shown in the row.
        Intent profile = nextStarted(main);
        assertEquals(PatientProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u2001", profile.getStringExtra("uid"));
        assertEquals("张丽", profile.getStringExtra("name"));
    }

    @Test
    public void switchingTabWhileTheListLoadsShowsOnlyTheNewTabsPatients() throws Exception {
        Intent home = logIn();
        // The patients tab loads as the main screen opens, so its first page is held from then on.
        CountDownLatch consult = holdOnce("v2/treatment/patient/query");
        View tab;
        SmartRefreshLayout layout;
        try {
            main = AppDriver.launch(MainActivity.class, home);
            ((BottomBar) main.findViewById(R.id.g3_bottom_bar)).getBottomItem(1).performClick();
            tab = main.getmFragments(1).getView();
            layout = tab.findViewById(R.id.smartRefreshLayout);
            // The tab switch happens only once the layout reports refreshing, so it lands while
            // the first, unfiltered page is still pending.
            AppDriver.waitUntil(layout::isRefreshing);
            AppDriver.tap(main, R.id.tab_spread);
        } finally {
            consult.countDown();
        }
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // After the held page is released, the list must settle on the one filtered patient rather
        // than the three unfiltered ones, showing the late response does not overwrite the newer
        // tab.
        AppDriver.waitUntil(() -> !layout.isRefreshing() && list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("张丽（产后三个月）"), names(list));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void patientsTabLoadsTheNextPageOnPullUp() {
        // Adds 25 patients numbered 10 to 34, each with its own uid and cid, for the same doctor;
        // together with the three seeded ones that makes 28.
        for (int i = 10; i < 35; i++) {
            backend.store.add("patients", record("uid", "u9" + i, "cid", "c9" + i, "did", "d1001", "name", "患者" + i,
                    "relation", "本人", "createTime", "2022-01-" + i + " 08:00:00"));
        }
        RecyclerView list = patientsTab();
        // The first load stops at 20 rows, so 8 remain for the next page.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        // Scrolling to the last loaded row and waiting until the list can no longer scroll down
        // puts the drag at the end of the list.
        AppDriver.waitUntil(() -> !list.canScrollVertically(1));
        // The drag goes to the list's parent, the refresh layout, which handles the pull-up.
        pullUp((View) list.getParent());
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 28);
        List<PatientInfo> all = ((BaseQuickAdapter<PatientInfo, ?>) list.getAdapter()).getData();
        // The last row is the patient numbered 10, the first one added; 28 distinct cids show the
        // second page repeated no row of the first.
        assertEquals("患者10", all.get(27).name);
        assertEquals(28, all.stream().map(info -> info.cid).distinct().count());
    }

    @Test
    public void emptyPatientsTabSaysSo() {
        // Removes every patient record, so patientsTab cannot be used here and the test opens the
        // tab itself, then waits for the empty view to appear.
        backend.store.removeWhere("patients", o -> true);
        main = AppDriver.launch(MainActivity.class, logIn());
        ((BottomBar) main.findViewById(R.id.g3_bottom_bar)).getBottomItem(1).performClick();
        View empty = main.getmFragments(1).getView().findViewById(R.id.empty_tv);
        AppDriver.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无患者", ((TextView) empty).getText().toString());
    }

    @Test
    public void profileShowsThePatientsOwnCasebookAndItsScreens() {
        PatientProfileActivity p = profile("张丽（产后三个月）");
        assertEquals(Arrays.asList("张丽"), AppDriver.texts(p.findViewById(R.id.patient_stv)));

        AppDriver.tap(p, R.id.casebook_photo_stv);
        // getNextStartedActivity takes the recorded intent off the queue, so each tap is checked
        // against its own intent.
        Intent i = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(CasebookPhotoAty.class.getName(), i.getComponent().getClassName());
        assertEquals("c3001", i.getStringExtra("casebookId"));
        assertEquals("u2001", i.getStringExtra("uid"));

        AppDriver.tap(p, R.id.casebook_stv);
        i = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(NewCaseBookActivity.class.getName(), i.getComponent().getClassName());
        // The same casebook c3001 travels in three forms: as a casebookId string, inside a
        // QueryRelationResp parcel, and inside a ProgrammeStatusResp parcel.
        assertEquals("c3001", ((QueryRelationResp) i.getParcelableExtra("case_book_key")).cid);

        AppDriver.tap(p, R.id.solution_stv);
        i = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c3001", ((ProgrammeStatusResp) i.getParcelableExtra("programme_status_resp_key")).getCasebookId());

        // Both treatment_history_stv and log open HistoryActivity; only eva_report_stv opens
        // EvaReportActivity, and each carries casebook c3001.
        for (int id : new int[]{R.id.eva_report_stv, R.id.treatment_history_stv, R.id.log}) {
            AppDriver.tap(p, id);
            i = Shadows.shadowOf(p).getNextStartedActivity();
            assertEquals(id == R.id.eva_report_stv ? EvaReportActivity.class.getName() : HistoryActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("c3001", i.getStringExtra("casebookId"));
        }
    }

    @Test
    public void singleProfileOffersOnlyTheSingleChat() {
        // Called only for its login state: the profile is launched straight from an intent with
        // the single flag, without going through the patients tab.
        logIn();
        PatientProfileActivity p = AppDriver.launch(PatientProfileActivity.class, new Intent()
                .putExtra("uid", "u2002").putExtra("name", "陈静").putExtra("single", true));
        assertEquals(View.GONE, p.findViewById(R.id.single_chat_btn).getVisibility());
        assertEquals("单独联系", ((TextView) p.findViewById(R.id.chat_btn)).getText().toString());
    }

    @Test
    public void switchingCasebookShowsTheRelativeAndOpensHerCasebook() {
        PatientProfileActivity p = profile("张丽（产后三个月）");
        done(p);
        AppDriver.waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("relation") != null);
        DialogFragment d = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("relation");
        // The list lives in the dialog's own window, not in the activity's view tree, so it is
        // looked up through getDialog().
        RecyclerView list = d.getDialog().findViewById(R.id.swipe_target);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("张丽（本人）", "张母（母亲）"), names(list));

        // Picking the second row closes the dialog and switches the profile to that relative,
        // whose screens then use casebook c3002 instead of c3001.
        row(list, 1).performClick();
        AppDriver.waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("relation") == null);
        assertEquals(Arrays.asList("张母"), AppDriver.texts(p.findViewById(R.id.patient_stv)));
        AppDriver.tap(p, R.id.eva_report_stv);
        assertEquals("c3002", Shadows.shadowOf(p).getNextStartedActivity().getStringExtra("casebookId"));
    }

    @Test
    public void chatWithAPaidPatientOpensAtOnceAndShowsWhatIsSent() {
        PatientProfileActivity p = profile("张丽（产后三个月）");
        grantChatPermissions();
        AppDriver.tap(p, R.id.chat_btn);
        LCIMConversationActivity chat = (LCIMConversationActivity) AppDriver.next(p);
        assertEquals("u2001", chat.getIntent().getStringExtra("uid"));
        assertEquals("c3001", chat.getIntent().getStringExtra("casebook_id"));
        assertEquals("张丽", chat.getTitle().toString());

        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // Counting the existing messages first keeps the checks independent of earlier history.
        int before = messages.getAdapter().getItemCount();
        AppDriver.type(chat, R.id.input_et, "今天感觉怎么样？");
        AppDriver.tap(chat, R.id.send_btn);
        AppDriver.type(chat, R.id.input_et, "   ");
        AppDriver.tap(chat, R.id.send_btn);
        AppDriver.type(chat, R.id.input_et, "记得做训练");
        AppDriver.tap(chat, R.id.send_btn);
        // Three sends with a whitespace-only one in the middle add only two rows, so blank input
        // is not sent; the newest message sits at before + 1.
        assertEquals(before + 2, messages.getAdapter().getItemCount());
        assertEquals(Arrays.asList("我", "记得做训练"), AppDriver.texts(row(messages, before + 1)));
        assertEquals(Arrays.asList("我", "今天感觉怎么样？"), AppDriver.texts(row(messages, before)));
    }

    @Test
    public void singleChatIsTitledAndListedByThePatientAndReopensWithHerCasebook() {
        PatientProfileActivity p = profile("张丽（产后三个月）");
        grantChatPermissions();
        AppDriver.tap(p, R.id.single_chat_btn);
        LCIMConversationActivity chat = (LCIMConversationActivity) AppDriver.next(p);
        assertEquals("张丽", chat.getTitle().toString());
        AppDriver.type(chat, R.id.input_et, "单独联系：明天复诊");
        AppDriver.tap(chat, R.id.send_btn);
        ((BottomBar) main.findViewById(R.id.g3_bottom_bar)).getBottomItem(2).performClick();
        RecyclerView list = main.getmFragments(2).getView().findViewById(R.id.recyclerView);
        // A one-element array lets the lambda record the matching row, since a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.texts(row[0] = list.getChildAt(i)).contains("单独联系：明天复诊")) return true;
            }
            return false;
        });
        // The row's first text is the patient's name, not the message text.
        assertEquals("张丽", AppDriver.texts(row[0]).get(0));
        row[0].performClick();
        Intent again = nextStarted(main);
        assertEquals("u2001", again.getStringExtra("uid"));
        // The reopened chat is launched from the row's intent and must resolve casebook c3001,
        // read from the report entry of its sheet.
        LCIMConversationActivity reopened = AppDriver.launch(LCIMConversationActivity.class, again);
        AppDriver.waitUntil(() -> "c3001".equals(MessageJobsTest.sheet(reopened, R.id.report_stv).getStringExtra("casebookId")));
    }

    @Test
    public void chatAfterTheConsultationEndedAsksAndThenOpensAFreeSession() {
        // This patient's consultation has ended, so the chat button first shows a confirmation
        // instead of opening the chat.
        PatientProfileActivity p = profile("陈静（孕28周）");
        grantChatPermissions();
        AppDriver.tap(p, R.id.chat_btn);
        AppDriver.waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        DialogFragment d = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals("当前咨询已经结束，如果继续聊天，24小时内对该患者免费", ((TextView) d.getDialog().findViewById(R.id.content_tv)).getText().toString());
        d.getDialog().findViewById(R.id.cancel_btn).performClick();
        AppDriver.waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") == null);
        // Cancelling closes the dialog and starts no activity.
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());

        AppDriver.tap(p, R.id.chat_btn);
        AppDriver.waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog().findViewById(R.id.ok_btn).performClick();
        Intent chat = nextStarted(p);
        String conversation = chat.getStringExtra("conversation_id");
        // The test waits until a session for this patient appears rather than checking at once,
        // then matches its doctor and its conversation id to the chat intent.
        AppDriver.waitUntil(() -> !backend.store.where("chatSessions", "uid", "u2002").isEmpty());
        JsonObject session = backend.store.where("chatSessions", "uid", "u2002").get(0);
        assertEquals("d1001", session.get("did").getAsString());
        assertEquals(conversation, session.get("conversationId").getAsString());
    }

    @Test
    public void chatWithoutPermissionsOnlyAsksForThem() {
        PatientProfileActivity p = profile("陈静（孕28周）");
        AppDriver.tap(p, R.id.chat_btn);
        // Without grantChatPermissions the tap only requests permissions with request code 1010;
        // the one started activity is that request, and no chat session is stored.
        assertEquals(1010, Shadows.shadowOf(p).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(p).getNextStartedActivity().getAction());
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
        assertTrue(backend.store.where("chatSessions", "uid", "u2002").isEmpty());
    }

    /**
     * Pairs alternating arguments as key and value, storing each value as a string, so
     * record("uid", "u910") gives {"uid":"u910"}; an odd argument count makes kv[i + 1] go out of
     * range.
     */
    private static JsonObject record(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
