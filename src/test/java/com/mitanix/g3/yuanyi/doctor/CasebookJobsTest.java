/*
 * Robolectric tests that sign in and follow patient u2001's profile into its casebook, birth
 * records, photo records, evaluation reports and training history against a test backend. They
 * check what each screen shows and what it opens. Helpers open a profile row and wait until the
 * new screen shows a given text, click a row or one of its children, detect the photo preview
 * dialog, and simulate the pull-up gesture that loads another page. Data loads asynchronously, so
 * checks wait on shown text before asserting.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.CaseBookAty;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.HistoryDetailAty;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.NewCaseBookBirthActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity.PatientProfileActivity;
import com.mitanix.g3.yuanyires.ViewReportAty;
import com.mitanix.g3.yuanyires.meta.resp.TreatListResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CasebookJobsTest extends JobTest {

    /** u2001's profile once its own casebook (c3001) is known. */
    private PatientProfileActivity profile() {
        logIn();
        // The profile fills after a request; waiting for the patient's name means its rows are
        // ready to open.
        PatientProfileActivity p = AppDriver.launch(PatientProfileActivity.class, new Intent().putExtra("uid", "u2001"));
        AppDriver.waitUntil(() -> AppDriver.texts(p.findViewById(R.id.patient_stv)).contains("张丽"));
        return p;
    }

    /** Taps the profile's row and returns the screen it opens once that screen shows text. */
    private static Activity open(Activity from, int rowId, int listId, String shows) {
        AppDriver.tap(from, rowId);
        Activity a = AppDriver.next(from);
        // The started screen loads its list asynchronously, so callers get it only once the
        // expected text is shown.
        AppDriver.waitUntil(() -> shown(a, listId).contains(shows));
        return a;
    }

    private static List<String> shown(Activity a, int id) {
        return AppDriver.texts(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View tapRow(Activity a, int listId, int position, int childId) {
        View row = row(a.findViewById(listId), position);
        // A childId of 0 clicks the whole row; any other id clicks that view inside the row.
        View target = childId == 0 ? row : row.findViewById(childId);
        target.performClick();
        return target;
    }

    /** The photo preview is on top. */
    private static boolean previewShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The preview counts as shown when the latest dialog is open and the first child of its
        // content is an ImageView.
        return d != null && d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView;
    }

    /** Scrolls the list to its end and drags the refresh layout up, as a user loads more. */
    static void pullUp(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Scrolling to the last item and waiting until no further downward scroll is possible
        // leaves the list at its end, where the layout treats an upward drag as load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> !list.canScrollVertically(1));
        SmartRefreshLayout layout = a.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 10 px above the bottom edge: at height 800 it goes down at y 790, moves
        // to 740 and then 490, and lifts at 490, a 300 px drag.
        float y = layout.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - 50, y - 300, y - 300};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart from one down time, and each is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void casebookShowsThePatientAndARelativeWithTheirBirths() {
        PatientProfileActivity p = profile();
        // The patient's own casebook is read-only: relation 本人, no submit button, and one birth
        // record.
        Activity own = open(p, R.id.casebook_stv, R.id.tv_name, "张丽");
        assertEquals("查看个人病历", own.getTitle().toString());
        assertEquals("本人", text(own, R.id.tv_relatives));
        assertEquals("女", text(own, R.id.tv_sex));
        assertEquals("31", text(own, R.id.tv_age));
        assertEquals(View.GONE, own.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(1, ((RecyclerView) own.findViewById(R.id.rv)).getAdapter().getItemCount());

        done(p);
        // Switching patients goes through the relation dialog, whose list holds two entries; its
        // second entry is the relative whose casebook is opened next.
        RecyclerView relatives = dialog(p, "relation").findViewById(R.id.swipe_target);
        AppDriver.waitUntil(() -> relatives.getAdapter().getItemCount() == 2);
        row(relatives, 1).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(p.findViewById(R.id.patient_stv)).contains("张母"));
        Activity mother = open(p, R.id.casebook_stv, R.id.tv_name, "张母");
        assertEquals("母亲", text(mother, R.id.tv_relatives));
        assertEquals("58", text(mother, R.id.tv_age));
        assertEquals(2, ((RecyclerView) mother.findViewById(R.id.rv)).getAdapter().getItemCount());

        // Tapping the relative's second birth record opens it with birth count 2.
        tapRow(mother, R.id.rv, 1, 0);
        Activity birth = AppDriver.next(mother);
        AppDriver.waitUntil(() -> text(birth, R.id.tv_birth_count).length() > 0);
        assertEquals("2", text(birth, R.id.tv_birth_count));
        assertEquals("1993-08-12", text(birth, R.id.tv_birth_date));
        assertEquals("剖宫产", text(birth, R.id.tv_birth_method));
    }

    @Test
    public void birthRecordShowsNamesForCodesReadOnly() {
        Activity own = open(profile(), R.id.casebook_stv, R.id.tv_name, "张丽");
        tapRow(own, R.id.rv, 0, 0);
        NewCaseBookBirthActivity birth = (NewCaseBookBirthActivity) AppDriver.next(own);
        AppDriver.waitUntil(() -> text(birth, R.id.tv_birth_method).length() > 0);
        assertEquals("查看生育信息", birth.getTitle().toString());
        // Dictionary codes in the record are shown as their names.
        assertEquals("顺产", text(birth, R.id.tv_birth_method));
        assertEquals("I度", text(birth, R.id.tv_the_perineum_tear));
        assertEquals("偶尔", text(birth, R.id.tv_pregnancy_urine));
        assertEquals("偶尔", text(birth, R.id.tv_postpartum_urine));
        assertEquals("3.2", text(birth, R.id.tv_birth_baby_weight));
        assertEquals("否", text(birth, R.id.tv_vaginal_side_cut));
        assertEquals("否", text(birth, R.id.tv_restore_sexual));
        assertEquals("是", text(birth, R.id.tv_menstruation_recovery));
        assertEquals("2023-05-20", text(birth, R.id.tv_return_date));
        // Read-only mode shows as grey 909090 text, a hidden arrow and a hidden submit button.
        assertEquals(ContextCompat.getColor(birth, R.color.color_909090),
                ((TextView) birth.findViewById(R.id.tv_lochia)).getCurrentTextColor());
        assertEquals(View.GONE, birth.findViewById(R.id.iv_arrow1).getVisibility());
        assertEquals(View.GONE, birth.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void oldCasebookFillsTheRowsItHasAndLeavesTheRestAsHints() {
        logIn();
        // c3001 has every field filled, and its name row is disabled.
        CaseBookAty full = AppDriver.launch(CaseBookAty.class, new Intent().putExtra("uid", "u2001").putExtra("casebookId", "c3001"));
        AppDriver.waitUntil(() -> "张丽".equals(((SuperTextView) full.findViewById(R.id.name)).getRightString()));
        assertEquals("个人病例", full.getTitle().toString());
        assertEquals("丽丽", ((SuperTextView) full.findViewById(R.id.nickName)).getRightString());
        assertEquals("2023-03-02", ((SuperTextView) full.findViewById(R.id.childbirth)).getRightString());
        assertFalse(full.findViewById(R.id.name).isEnabled());

        // c3002 has no baby weight, so that row is empty and shows the 未填写 hint instead.
        CaseBookAty few = AppDriver.launch(CaseBookAty.class, new Intent().putExtra("uid", "u2001").putExtra("casebookId", "c3002"));
        AppDriver.waitUntil(() -> "张母".equals(((SuperTextView) few.findViewById(R.id.name)).getRightString()));
        SuperTextView weight = few.findViewById(R.id.childWeight);
        assertEquals("", weight.getRightString());
        assertEquals("未填写", weight.getRightTextView().getHint().toString());
        assertEquals("母亲", ((SuperTextView) few.findViewById(R.id.relation)).getRightString());
    }

    @Test
    public void photosAreGroupedByTimeAndATapPreviewsOne() {
        Activity photos = open(profile(), R.id.casebook_photo_stv, R.id.recyclerView, "出院小结");
        assertEquals("照片病历", photos.getTitle().toString());
        // Each time heading is followed by its photo's row, so position 3 is the 出院小结 photo.
        assertEquals("[2023-06-20 11:00:00, 盆底超声, 2023-06-01 10:05:00, 出院小结]", shown(photos, R.id.recyclerView).toString());
        tapRow(photos, R.id.recyclerView, 3, R.id.photo_iv);
        assertTrue(previewShown());
    }

    @Test
    public void reportsListNewestFirstAndOpenInTheViewer() {
        Activity reports = open(profile(), R.id.eva_report_stv, R.id.recyclerView, "第一疗程评估报告");
        assertEquals("评估报告", reports.getTitle().toString());
        // Reports come newest first, each as a title and an evaluation time; position 1 is the
        // older 盆底肌力评估报告.
        assertEquals("[第一疗程评估报告, 评估时间：2023-06-12 10:30:00, 盆底肌力评估报告, 评估时间：2023-06-01 10:30:00]",
                shown(reports, R.id.recyclerView).toString());
        tapRow(reports, R.id.recyclerView, 1, R.id.content_item);
        Intent viewer = nextStarted(reports);
        assertEquals(ViewReportAty.class.getName(), viewer.getComponent().getClassName());
        assertEquals("盆底肌力评估报告", viewer.getStringExtra("title_key"));
        assertEquals(backend.url() + "report/rp1", viewer.getStringExtra("url"));
        // The default of true makes this prove the extra is set to false.
        assertFalse(viewer.getBooleanExtra("isSendToDoctor", true));
    }

    @Test
    public void trainingHistoryListsRecordsAndOpensTheDetailOfOne() {
        Activity history = open(profile(), R.id.treatment_history_stv, R.id.recyclerView, "盆底康复训练（方案1-疗程1）");
        assertEquals("训练记录", history.getTitle().toString());
        List<String> rows = shown(history, R.id.recyclerView);
        // The newer 疗程2 record comes first.
        assertEquals("盆底康复训练（方案1-疗程2）", rows.get(0));
        assertTrue(rows.contains("训练时长：15分0秒"));
        assertTrue(rows.contains("完成"));

        tapRow(history, R.id.recyclerView, 0, R.id.stv_item);
        Activity detail = AppDriver.next(history);
        AppDriver.waitUntil(() -> shown(detail, R.id.recyclerView).contains("电流：20mA"));
        assertEquals("盆底康复训练（方案1-疗程2）", text(detail, R.id.name_tv));
        assertEquals("1、I类肌纤维训练", shown(detail, R.id.recyclerView).get(0));
        // The detail shows only the tapped record's items: 20 mA, not the other record's 18 mA.
        assertFalse(shown(detail, R.id.recyclerView).contains("电流：18mA"));
        assertEquals(View.INVISIBLE, row(detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_linechart).getVisibility());
    }

    @Test
    public void recordDetailWithoutAPlanShowsTheRecordAndItsChart() {
        logIn();
        TreatListResp record = new TreatListResp();
        record.servType = "CHANKANG";
        record.name = "产康综合训练";
        record.beginTime = "1686186000000";
        // End minus begin is 1,800,000 ms, the 30 minutes shown as 训练时长：30分0秒.
        record.endTime = "1686187800000";
        record.dianLiu = "12";
        record.result = "STOPPED";
        record.recipeUrl = "https://img.example.org/chart1.png";
        HistoryDetailAty detail = AppDriver.launch(HistoryDetailAty.class, new Intent()
                .putExtra("uid", "u2001").putExtra("casebookId", "c3001").putExtra("TreatListResp", record));
        AppDriver.waitUntil(() -> shown(detail, R.id.recyclerView).contains("训练时长：30分0秒"));
        assertEquals("产康综合训练", text(detail, R.id.name_tv));
        assertEquals("1、产康综合训练", shown(detail, R.id.recyclerView).get(0));
        tapRow(detail, R.id.recyclerView, 0, R.id.tv_linechart);
        assertTrue(previewShown());
    }

    @Test
    public void trainingHistoryLoadsTheNextPageUntilTheLast() throws Exception {
        JsonObject first = backend.store.list("treatRecords").get(0).getAsJsonObject();
        // Adds nine copies of the first record, for 疗程3 to 疗程11, each one day later and lasting
        // 600,000 ms (10 minutes). With the records already stored, this makes 11.
        for (int i = 3; i <= 11; i++) {
            JsonObject r = first.deepCopy();
            r.addProperty("liaoCheng", String.valueOf(i));
            r.addProperty("beginTime", String.valueOf(1686186000000L + i * 86400000L));
            r.addProperty("endTime", String.valueOf(1686186000000L + i * 86400000L + 600000L));
            backend.store.add("treatRecords", r);
        }
        Activity history = open(profile(), R.id.treatment_history_stv, R.id.recyclerView, "盆底康复训练（方案1-疗程11）");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The first page holds 10 rows with 疗程11 shown, so one record is left for the next page.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout layout = history.findViewById(R.id.smartRefreshLayout);
        // The next list request fails, so the first pull ends loading without adding rows.
        failOnce("v1/treat/list");
        pullUp(history);
        AppDriver.waitUntil(() -> !layout.isLoading());
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(history);
        // A second pull brings the last record, 疗程1, at position 10.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        assertEquals("盆底康复训练（方案1-疗程1）", AppDriver.texts(row(list, 10)).get(0));
        AppDriver.waitUntil(() -> !layout.isLoading());
        // After the last page, another pull starts no load.
        pullUp(history);
        assertFalse(layout.isLoading());
    }
}
