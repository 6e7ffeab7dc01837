/*
 * Drives the follow-up plan screens through Robolectric against the test backend's store. Each
 * test seeds plans into the store's followUps collection with plan(), reaches the plan list from
 * patient u2001's profile with plans(), then works the list, the plan detail or create screen and
 * the item screen. It checks both the texts on screen and the stored JSON. The helpers chain:
 * plans() leads to the list, open() leads to a plan's detail, and AppDriver.next picks up
 * whichever screen the last tap started. Assertions follow AppDriver.waitUntil calls, so they run
 * once the screens reflect the backend's answer.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity.PatientProfileActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.visit.ui.activity.VisitPlanCreateEditNameActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.AppDriver;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VisitPlanJobsTest extends JobTest {

    /** The follow-up plans of u2001's own casebook (c3001), opened from the profile's row. */
    private Activity plans() {
        logIn();
        // The profile is opened for uid u2001, and the visit row is tapped only after its patient
        // row shows the name, that is, after the profile has loaded.
        PatientProfileActivity p = AppDriver.launch(PatientProfileActivity.class, new Intent().putExtra("uid", "u2001"));
        AppDriver.waitUntil(() -> AppDriver.texts(p.findViewById(R.id.patient_stv)).contains("张丽"));
        AppDriver.tap(p, R.id.visit_stv);
        // AppDriver.next(p) picks up the screen started by the tap on visit_stv, which is the plan
        // list.
        Activity list = AppDriver.next(p);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        // Returning only once the list has stopped refreshing means callers start from the
        // finished first load.
        AppDriver.waitUntil(() -> !refresh.isRefreshing());
        return list;
    }

    /** A plan as the backend keeps it, with items given as day, type, content triples. */
    private static JsonObject plan(String planId, String cid, String title, String begin, String... items) {
        // items is read three at a time, so its length must be a multiple of three; one or two
        // leftover values throw ArrayIndexOutOfBoundsException at items[i + 1] or items[i + 2].
        // With no items, the plan is stored with an empty items array.
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.length; i += 3) {
            JsonObject item = new JsonObject();
            // Item ids are the plan id plus the triple's index: for fp1 with two triples, i = 0
            // and i = 3 give fp1-0 and fp1-1, which swipingAnItemDeletesIt uses to tell which item
            // is left.
            item.addProperty("itemId", planId + "-" + i / 3);
            item.addProperty("day", items[i]);
            item.addProperty("type", items[i + 1]);
            item.addProperty("content", items[i + 2]);
            list.add(item);
        }
        JsonObject p = new JsonObject();
        p.addProperty("planId", planId);
        p.addProperty("cid", cid);
        // The doctor id, illness code 1 and condition code 2 are the same for every seeded plan;
        // the detail test shows how these two codes are displayed.
        p.addProperty("did", "d1001");
        p.addProperty("title", title);
        p.addProperty("beginTime", begin);
        p.addProperty("illness", "1");
        p.addProperty("illnessCondition", "2");
        p.add("items", list);
        return backend.store.add("followUps", p);
    }

    private static JsonObject stored(String planId) {
        // Looks the plan up again by planId on each call; a null result is how the tests show that
        // a plan was deleted.
        return backend.store.find("followUps", "planId", planId);
    }

    private static List<String> shown(Activity a, int listId) {
        // The wait with a condition that already holds runs AppDriver's wait step once before the
        // texts are read, as click does after a tap.
        AppDriver.waitUntil(() -> true);
        return AppDriver.texts(a.findViewById(listId));
    }

    /** Opens the plan at the list's row position. */
    private static Activity open(Activity list, int position) {
        // The click goes to the row's ll_content child, not the row itself. The detail counts as
        // ready once its name field is non-empty, which a seeded plan's title fills.
        row(list.findViewById(R.id.recyclerView), position).findViewById(R.id.ll_content).performClick();
        Activity detail = AppDriver.next(list);
        AppDriver.waitUntil(() -> text(detail, R.id.et_name).length() > 0);
        return detail;
    }

    /** Swipes the row open and taps its delete button. */
    private static void swipeDelete(Activity a, int position) {
        // Calls open() on the row's BGASwipeItemLayout directly instead of sending a swipe
        // gesture, then clicks the revealed delete button.
        View row = row(a.findViewById(R.id.recyclerView), position);
        ((BGASwipeItemLayout) row.findViewById(R.id.sil_swipeitem)).open();
        row.findViewById(R.id.tv_item_swipe_delete).performClick();
    }

    /** Sets the wheels of the time picker on top and confirms. */
    private static void pickTime(int year, int month, int day, int hour, int minute) {
        // The picker is taken as the latest dialog Robolectric has seen, so it must be the one
        // just opened by the tap on tv_time.
        Dialog d = ShadowDialog.getLatestDialog();
        // The month wheel takes zero-based values: pickTime(2030, 3, 5, 9, 30) sets it to 2, the
        // plan name then shows month 03, and beginTime is saved as 09:30:00.
        int[] values = {year, month - 1, day, hour, minute};
        String[] units = {"年", "月", "日", "时", "分"};
        for (int i = 0; i < units.length; i++) {
            ((NumberPicker) d.getWindow().getDecorView().findViewWithTag(units[i])).setValue(values[i]);
        }
        // The result of click is not checked here, so a missing confirm button goes unnoticed
        // until a later assertion fails.
        click(d.getWindow().getDecorView(), "确定");
    }

    private static boolean click(View v, String text) {
        // Depth-first search: a TextView whose text equals this one exactly is clicked and the
        // search stops; otherwise each child of a ViewGroup is searched in order. Returns false
        // when nothing in the tree matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            AppDriver.waitUntil(() -> true);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String right(Activity a, int id) {
        // Reads the right-hand text of a SuperTextView row, which is where the detail and item
        // screens show the chosen time, illness, condition, type and period.
        return ((SuperTextView) a.findViewById(id)).getRightString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void doneToasts(Activity a, String msg) {
        // Taps done and waits until the latest toast equals msg; the validation tests step through
        // their messages one field at a time with this.
        done(a);
        AppDriver.waitUntil(() -> msg.equals(toast()));
    }

    @Test
    public void plansListShowsThePatientsPlansWithTheirState() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00", "7", "2", "门诊复查");
        plan("fp2", "c3001", "盆底随访", "2023-01-01 09:00:00", "7", "1", "电话随访");
        plan("fp3", "c3002", "张母的计划", "2030-01-01 09:00:00");
        Activity list = plans();
        // A size of 4 means two rows, each with a title and a state; fp3 belongs to casebook
        // c3002, and listing it would make 6.
        AppDriver.waitUntil(() -> shown(list, R.id.recyclerView).size() == 4);
        assertEquals("[产后复查计划, 未开始, 盆底随访, 已逾期]", shown(list, R.id.recyclerView).toString());
        // Row 1 is fp2, whose begin time is already past, so its state text is drawn in
        // color_f85959.
        TextView overdue = row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.status);
        assertEquals(ContextCompat.getColor(list, R.color.color_f85959), overdue.getCurrentTextColor());
    }

    @Test
    public void swipingAPlanDeletesIt() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00");
        plan("fp2", "c3001", "盆底随访", "2030-01-01 09:00:00");
        Activity list = plans();
        AppDriver.waitUntil(() -> shown(list, R.id.recyclerView).contains("盆底随访"));
        // Row 1 is fp2. After the delete, the store no longer holds fp2 and fp1 stays listed.
        swipeDelete(list, 1);
        AppDriver.waitUntil(() -> !shown(list, R.id.recyclerView).contains("盆底随访"));
        assertEquals(null, stored("fp2"));
        assertTrue(shown(list, R.id.recyclerView).contains("产后复查计划"));
    }

    @Test
    public void aPlanGoneFromTheServerStaysListedWithTheReason() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00");
        Activity list = plans();
        AppDriver.waitUntil(() -> shown(list, R.id.recyclerView).contains("产后复查计划"));
        // fp1 is removed from the store after it is listed, so the app's delete request fails. The
        // row must stay and the backend's message appears as a toast.
        backend.store.remove("followUps", "planId", "fp1");
        swipeDelete(list, 0);
        AppDriver.waitUntil(() -> "随访计划不存在".equals(toast()));
        assertTrue(shown(list, R.id.recyclerView).contains("产后复查计划"));
    }

    @Test
    public void creatingAPlanThenSavingItAgainModifiesIt() {
        Activity list = plans();
        // done on the list opens the create screen, whose add_plan button stays hidden until the
        // plan has been saved once.
        done(list);
        Activity create = AppDriver.next(list);
        assertEquals("新建计划", create.getTitle().toString());
        assertEquals(View.GONE, create.findViewById(R.id.add_plan).getVisibility());
        AppDriver.tap(create, R.id.tv_time);
        pickTime(2030, 3, 5, 9, 30);
        // Picking the time fills the name from the patient's name and the picked day.
        assertEquals("张丽 起始于 2030-03-05 的随访计划", text(create, R.id.et_name));
        AppDriver.tap(create, R.id.tv_illness);
        pick((FragmentActivity) create, "dialog", "盆底功能障碍");
        AppDriver.tap(create, R.id.tv_illness_condition);
        pick((FragmentActivity) create, "dialog", "产后");
        done(create);
        AppDriver.waitUntil(() -> create.findViewById(R.id.add_plan).getVisibility() == View.VISIBLE);
        // The first save stores the picks as codes: 盆底功能障碍 becomes illness 3, 产后 becomes condition
        // 1, and beginTime keeps the picked minute.
        JsonObject saved = backend.store.list("followUps").get(0).getAsJsonObject();
        assertEquals("c3001", saved.get("cid").getAsString());
        assertEquals("2030-03-05 09:30:00", saved.get("beginTime").getAsString());
        assertEquals("3", saved.get("illness").getAsString());
        assertEquals("1", saved.get("illnessCondition").getAsString());

        AppDriver.type(create, R.id.et_name, "产后三个月随访");
        done(create);
        // The wait reads the object taken from the store after the first save, so it passes only
        // if the second save changes that same record. The count of 1 shows no second plan was
        // added.
        AppDriver.waitUntil(() -> "产后三个月随访".equals(saved.get("title").getAsString()));
        assertEquals(1, backend.store.list("followUps").size());
    }

    @Test
    public void creatingAPlanAsksForEachFieldInTurn() {
        Activity list = plans();
        done(list);
        Activity create = AppDriver.next(list);
        // Each done reports only the first missing field, in the order name, start time, illness,
        // condition. Nothing is stored until all four are set.
        doneToasts(create, "请填写计划名称");
        AppDriver.type(create, R.id.et_name, "复查");
        doneToasts(create, "请选择随访开始时间");
        AppDriver.tap(create, R.id.tv_time);
        pickTime(2030, 3, 5, 9, 30);
        doneToasts(create, "请选择病种");
        AppDriver.tap(create, R.id.tv_illness);
        pick((FragmentActivity) create, "dialog", "压力性尿失禁");
        doneToasts(create, "请选择病情");
        assertEquals(0, backend.store.list("followUps").size());
    }

    @Test
    public void aPlanShowsItsSavedFieldsAndItemsAndSavesChanges() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00", "7", "1", "电话了解恢复情况", "30", "2", "来院复查盆底");
        Activity list = plans();
        Activity detail = open(list, 0);
        assertEquals("计划详情", detail.getTitle().toString());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("提交"));
        assertEquals("产后复查计划", text(detail, R.id.et_name));
        assertEquals("2030-03-05 09:00:00", right(detail, R.id.tv_time));
        assertEquals("压力性尿失禁", right(detail, R.id.tv_illness));
        assertEquals("孕期", right(detail, R.id.tv_illness_condition));
        // Each item row shows its type (code 1 as 电话随访, code 2 as 门诊复查), its day as N天后, its state
        // and its content, in stored order.
        assertEquals("[电话随访, 7天后, 未开始, 电话了解恢复情况, 门诊复查, 30天后, 未开始, 来院复查盆底]",
                shown(detail, R.id.recyclerView).toString());

        AppDriver.tap(detail, R.id.tv_illness);
        pick((FragmentActivity) detail, "dialog", "腹直肌分离");
        AppDriver.type(detail, R.id.et_name, "产后复查（修改）");
        done(detail);
        // Picking 腹直肌分离 saves illness code 4 along with the edited title.
        AppDriver.waitUntil(() -> "产后复查（修改）".equals(stored("fp1").get("title").getAsString()));
        assertEquals("4", stored("fp1").get("illness").getAsString());
    }

    @Test
    public void swipingAnItemDeletesIt() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00", "7", "1", "电话了解恢复情况", "30", "2", "来院复查盆底");
        Activity detail = open(plans(), 0);
        swipeDelete(detail, 0);
        AppDriver.waitUntil(() -> !shown(detail, R.id.recyclerView).contains("电话了解恢复情况"));
        // Deleting row 0 removes fp1-0, leaving only fp1-1 in the stored items.
        assertEquals(1, stored("fp1").getAsJsonArray("items").size());
        assertEquals("fp1-1", stored("fp1").getAsJsonArray("items").get(0).getAsJsonObject().get("itemId").getAsString());
    }

    @Test
    public void addingAnItemFillsItsContentAndThePlanShowsIt() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00", "7", "1", "电话了解恢复情况");
        Activity detail = open(plans(), 0);
        AppDriver.tap(detail, R.id.add_plan);
        Activity add = AppDriver.next(detail);
        assertEquals("添加计划", add.getTitle().toString());
        assertEquals(View.GONE, add.findViewById(R.id.delete_plan).getVisibility());
        AppDriver.tap(add, R.id.tv_type);
        pick((FragmentActivity) add, "dialog", "门诊复查");
        AppDriver.tap(add, R.id.tv_time);
        pick((FragmentActivity) add, "dialog", "14天后");
        // Choosing type 门诊复查 and period 14天后 fills the content with a text built from both
        // choices.
        assertEquals("请于14天后来医院门诊复查，并做相关检查等。", text(add, R.id.et_content));
        done(add);
        AppDriver.waitUntil(add::isFinishing);
        // The new item is appended after fp1-0 with day 14 and type code 2.
        JsonArray items = stored("fp1").getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("14", items.get(1).getAsJsonObject().get("day").getAsString());
        assertEquals("2", items.get(1).getAsJsonObject().get("type").getAsString());
        AppDriver.waitUntil(() -> shown(detail, R.id.recyclerView).contains("14天后"));
    }

    @Test
    public void addingAnItemAsksForTypePeriodAndContent() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00");
        Activity detail = open(plans(), 0);
        AppDriver.tap(detail, R.id.add_plan);
        Activity add = AppDriver.next(detail);
        doneToasts(add, "请选择随访类型");
        AppDriver.tap(add, R.id.tv_type);
        pick((FragmentActivity) add, "dialog", "电话随访");
        doneToasts(add, "请选择随访周期");
        AppDriver.tap(add, R.id.tv_time);
        pick((FragmentActivity) add, "dialog", "3天后");
        // Picking the type and the period fills the content, so it is cleared here to reach the
        // content message. The screen stays open and no item is stored.
        AppDriver.type(add, R.id.et_content, "");
        doneToasts(add, "请填写随访内容");
        assertFalse(add.isFinishing());
        assertEquals(0, stored("fp1").getAsJsonArray("items").size());
    }

    @Test
    public void editingAnItemKeepsItsPlaceAndDeletingItFromItsScreenRemovesIt() {
        plan("fp1", "c3001", "产后复查计划", "2030-03-05 09:00:00", "7", "1", "电话了解恢复情况", "30", "2", "来院复查盆底");
        Activity detail = open(plans(), 0);
        // Row 1 is fp1-1 (day 30, type 2), which opens for editing with its saved values.
        row(detail.findViewById(R.id.recyclerView), 1).findViewById(R.id.ll_content).performClick();
        Activity edit = AppDriver.next(detail);
        assertEquals("修改计划", edit.getTitle().toString());
        assertEquals("门诊复查", right(edit, R.id.tv_type));
        assertEquals("30天后", right(edit, R.id.tv_time));
        assertEquals("来院复查盆底", text(edit, R.id.et_content));
        AppDriver.type(edit, R.id.et_content, "来院复查盆底肌力");
        done(edit);
        AppDriver.waitUntil(edit::isFinishing);
        JsonArray items = stored("fp1").getAsJsonArray("items");
        // Editing keeps the item at index 1 and the count at 2 instead of appending a copy.
        assertEquals(2, items.size());
        assertEquals("来院复查盆底肌力", items.get(1).getAsJsonObject().get("content").getAsString());
        AppDriver.waitUntil(() -> shown(detail, R.id.recyclerView).contains("来院复查盆底肌力"));

        // Row 0 (fp1-0) is then opened and deleted from its own screen with delete_plan, leaving
        // one stored item.
        row(detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_content).performClick();
        Activity other = AppDriver.next(detail);
        AppDriver.tap(other, R.id.delete_plan);
        AppDriver.waitUntil(other::isFinishing);
        assertEquals(1, stored("fp1").getAsJsonArray("items").size());
        AppDriver.waitUntil(() -> !shown(detail, R.id.recyclerView).contains("电话了解恢复情况"));
    }

    @Test
    public void planNameScreenHandsTheNameToThePlanAndRefusesAnEmptyOne() {
        Activity list = plans();
        done(list);
        Activity create = AppDriver.next(list);
        // The name screen is launched directly while the create screen is open, and the name it
        // accepts ends up in that create screen's et_name.
        VisitPlanCreateEditNameActivity a = AppDriver.launch(VisitPlanCreateEditNameActivity.class, new Intent());
        assertEquals("计划名称", a.getTitle().toString());
        doneToasts(a, "请填写计划名称");
        AppDriver.type(a, R.id.input_et, "旧名称");
        // clear_stv empties the input. After that, done refuses again and the create screen's name
        // stays empty.
        AppDriver.tap(a, R.id.clear_stv);
        assertEquals("", text(a, R.id.input_et));
        doneToasts(a, "请填写计划名称");
        assertEquals("", text(create, R.id.et_name));
        AppDriver.type(a, R.id.input_et, "产后42天复查");
        done(a);
        // An accepted name finishes the screen at once, so isFinishing is checked with no wait.
        assertTrue(a.isFinishing());
        assertEquals("产后42天复查", text(create, R.id.et_name));
    }
}
