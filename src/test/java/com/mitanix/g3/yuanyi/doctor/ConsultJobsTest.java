/*
 * Tests drive the consulting-fee screen and the visiting-schedule form and list inside the app,
 * then read the backend store's "users" and "visiteInfos" records to check what the screens sent.
 * The helpers look up the logged-in doctor record (uid d1001) and its schedules, and read a text
 * view. They also set a time through the newest TimePickerDialog and enter a hospital name on a
 * child edit screen whose result goes back to the form. Each test logs in before it launches a
 * screen, and any test that changes the doctor record does so before logIn.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.ConsultingFeesActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.VisitingFormListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.VisitingFormUpdateActivity;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.AppDriver;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Consulting settings and visiting hours C1-C6 (area 5). */
public class ConsultJobsTest extends JobTest {

    /**
     * Looked up afresh on each call, so an assertion reads the record as the store holds it after
     * the app's requests.
     */
    private static JsonObject doctor() {
        return backend.store.find("users", "uid", "d1001");
    }

    /**
     * Tests index this list by position: index 0 is the seeded schedule "v1" and index 1 is a
     * schedule a test has added.
     */
    private static List<JsonObject> schedules() {
        return backend.store.where("visiteInfos", "did", "d1001");
    }

    /**
     * The id must name a TextView in the activity's layout, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the time picker of a field and sets the time. */
    private static void time(Activity a, int field, int hour, int minute) {
        // Tapping the field opens the picker. updateTime followed by a click on the positive
        // button applies the time as if the user chose it, and the form then either fills the
        // field or shows a refusal toast.
        AppDriver.tap(a, field);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> true);
    }

    /**
     * Opens the hospital edit screen, types the name and confirms. done comes before returnResult
     * so the edit screen has a result to hand back, and the form's hospital field is then filled
     * from that result.
     */
    private static void hospital(Activity form, String name) {
        AppDriver.tap(form, R.id.ll_visiting_hospital);
        Activity edit = AppDriver.next(form);
        AppDriver.type(edit, R.id.info_et, name);
        done(edit);
        returnResult(form, edit);
    }

    /**
     * Every caller passes 1, the number of schedules seeded for d1001. Waiting on the adapter
     * count makes sure the rows are bound before tests read or click them.
     */
    private VisitingFormListActivity scheduleList(int rows) {
        logIn();
        VisitingFormListActivity list = AppDriver.launch(VisitingFormListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void priceAndOnlineAcceptanceAreSavedThenTheCouponSwitchSends() {
        // Starting with ticketStatus "0" keeps the coupon switch off, so the save below can be
        // checked to leave it at "0".
        doctor().addProperty("ticketStatus", "0");
        logIn();
        ConsultingFeesActivity a = AppDriver.launch(ConsultingFeesActivity.class, new Intent());
        // The store holds the fee in hundredths: the seeded "2000" shows as 20, and typing 30
        // saves "3000".
        assertEquals("20", text(a, R.id.tv_consult_money));
        assertEquals("20", text(a, R.id.tv_price));
        CompoundButton online = a.findViewById(R.id.sb_line_status);
        assertTrue(online.isChecked());
        // An unchecked online switch is saved as acceptUser "no".
        online.setChecked(false);
        AppDriver.type(a, R.id.tv_price, "30");
        done(a);
        AppDriver.waitUntil(() -> "设置成功".equals(toast()));
        // All three fields are saved in one step: 30 × 100 = "3000", acceptUser "no" from the
        // switch, and ticketStatus left at "0".
        assertEquals(Arrays.asList("3000", "no", "0"), Arrays.asList(Store.str(doctor(), "consultFree"),
                Store.str(doctor(), "acceptUser"), Store.str(doctor(), "ticketStatus")));
        // The session's doctor info is updated with the same value, so other screens see the new
        // fee without reloading.
        assertEquals("3000", SessionYY.getDoctorInfo().getConsultFree());

        // The coupon switch sends its state as soon as it is toggled, with no done needed: checked
        // gives ticketStatus "1" and unchecked gives "0". The waits poll the store until each
        // request lands.
        CompoundButton coupon = a.findViewById(R.id.sb_coupon_status);
        coupon.setChecked(true);
        AppDriver.waitUntil(() -> "1".equals(Store.str(doctor(), "ticketStatus")));
        coupon.setChecked(false);
        AppDriver.waitUntil(() -> "0".equals(Store.str(doctor(), "ticketStatus")));
    }

    @Test
    public void anEmptyPriceIsRefusedAndALeadingZeroDropped() {
        logIn();
        ConsultingFeesActivity a = AppDriver.launch(ConsultingFeesActivity.class, new Intent());
        // Typed text passes through the field's input filtering, which leaves "0" where "05" was
        // typed.
        AppDriver.type(a, R.id.tv_price, "05");
        assertEquals("0", text(a, R.id.tv_price));
        // With the price empty, done only shows a toast, and the store keeps the seeded "2000", so
        // no fee request went out.
        AppDriver.type(a, R.id.tv_price, "");
        done(a);
        assertEquals("请填写咨询金额", toast());
        assertEquals("2000", Store.str(doctor(), "consultFree"));
    }

    @Test
    public void onlyDoctorsAndNursesMayChangeTheirFees() {
        // Any userType other than doctor or nurse gets no toolbar menu, so there is no save
        // action, and the price field is disabled.
        doctor().addProperty("userType", "USER");
        logIn();
        ConsultingFeesActivity a = AppDriver.launch(ConsultingFeesActivity.class, new Intent());
        assertNull(a.getToolMenuDelegate());
        assertFalse(a.findViewById(R.id.tv_price).isEnabled());
    }

    @Test
    public void aNewScheduleIsBuiltFromCycleSegmentHospitalAddressAndTimes() {
        logIn();
        ConsultingFeesActivity fees = AppDriver.launch(ConsultingFeesActivity.class, new Intent());
        // The add button on the fees screen opens the schedule form in create mode.
        AppDriver.tap(fees, R.id.btn_add);
        VisitingFormUpdateActivity form = (VisitingFormUpdateActivity) AppDriver.next(fees);
        assertEquals("新建时间表", form.getTitle().toString());
        // Saving an empty form shows that validation checks the cycle first; once a cycle is
        // chosen, the hospital is checked next.
        done(form);
        assertEquals("请选择周期", toast());

        AppDriver.tap(form, R.id.ll_cycle);
        Activity cycle = AppDriver.next(form);
        RecyclerView days = cycle.findViewById(R.id.recyclerView);
        // Day rows are zero-based from Monday. Rows 0 and 2 show as 周一/周三 and are sent as cycle
        // "1,3", each row position plus one.
        row(days, 0).performClick();
        row(days, 2).performClick();
        done(cycle);
        assertEquals("周一/周三", text(form, R.id.tv_cycle));
        done(form);
        assertEquals("请填写出诊医院", toast());

        AppDriver.tap(form, R.id.ll_time);
        // The whole-day segment is saved as workSegment "3".
        pick(form, "workSegmentDialog", "全天");
        hospital(form, "北京大学第一医院");
        AppDriver.tap(form, R.id.ll_visiting_address);
        // The picker takes province, city and district in that order. The form joins the three
        // names with "-", and the save sends the district's code 110102 as countyCode.
        pick(form, "city", "北京市", "北京市", "西城区");
        assertEquals("北京市-北京市-西城区", text(form, R.id.tv_visiting_address));
        // An 11:00 start is refused as not an afternoon time, and the field keeps its old value
        // until 14:00 is picked.
        time(form, R.id.tv_pm_start_time, 11, 0);
        assertEquals("只能选下午时段", toast());
        time(form, R.id.tv_pm_start_time, 14, 0);
        time(form, R.id.tv_pm_end_time, 18, 30);
        // The morning end time is left at its default of 12:00, which is why timeList below holds
        // 08:30–12:00 as well as 14:00–18:30.
        time(form, R.id.tv_am_start_time, 8, 30);
        assertEquals(Arrays.asList("08:30", "14:00", "18:30"), Arrays.asList(text(form, R.id.tv_am_start_time),
                text(form, R.id.tv_pm_start_time), text(form, R.id.tv_pm_end_time)));
        done(form);
        // The form finishes only after a successful save, so the store can be read once it is
        // finishing.
        AppDriver.waitUntil(form::isFinishing);

        // The new schedule is appended after the seeded one. timeList is stored as a JSON string
        // with the morning entry first and the afternoon entry second.
        JsonObject added = schedules().get(1);
        assertEquals(Arrays.asList("1,3", "3", "北京大学第一医院", "110102", "[{\"beginTime\":\"08:30\",\"endTime\":\"12:00\"},{\"beginTime\":\"14:00\",\"endTime\":\"18:30\"}]"),
                Arrays.asList(Store.str(added, "cycle"), Store.str(added, "workSegment"), Store.str(added, "hospital"),
                        Store.str(added, "countyCode"), Store.str(added, "timeList")));
    }

    @Test
    public void cyclePickerNeedsADay() {
        logIn();
        // Launched with an empty intent, the form is in create mode with no schedule loaded.
        VisitingFormUpdateActivity form = AppDriver.launch(VisitingFormUpdateActivity.class, new Intent());
        AppDriver.tap(form, R.id.ll_cycle);
        Activity cycle = AppDriver.next(form);
        // Confirming with no day chosen shows a toast and keeps the cycle screen open.
        done(cycle);
        assertEquals("请选择周期", toast());
        assertFalse(cycle.isFinishing());
    }

    @Test
    public void aListedScheduleIsEditedInItsForm() {
        VisitingFormListActivity list = scheduleList(1);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // A row shows the days, the morning and afternoon ranges on two lines, and the hospital.
        assertEquals(Arrays.asList("周一", "上午:08:00-12:00\n下午:13:30-17:00", "北京协和医院"), AppDriver.texts(row(rv, 0)));
        row(rv, 0).performClick();
        Activity form = AppDriver.next(list);
        // Tapping a row opens the form in edit mode, filled from that schedule.
        assertEquals("编辑时间表", form.getTitle().toString());
        assertEquals(Arrays.asList("周一", "北京市-北京市-东城区", "13:30", "17:00"), Arrays.asList(text(form, R.id.tv_cycle),
                text(form, R.id.tv_visiting_address), text(form, R.id.tv_pm_start_time), text(form, R.id.tv_pm_end_time)));
        hospital(form, "北京大学第一医院");
        AppDriver.tap(form, R.id.ll_cycle);
        Activity cycle = AppDriver.next(form);
        // Rows 1 and 5 are Tuesday and Saturday, sent as cycle "2,6".
        row(cycle.findViewById(R.id.recyclerView), 1).performClick();
        row(cycle.findViewById(R.id.recyclerView), 5).performClick();
        done(cycle);
        // End-time checks run in order: 11:00 is refused as not afternoon, 13:00 is refused as
        // earlier than the 13:30 start, and 16:00 is accepted.
        time(form, R.id.tv_pm_end_time, 11, 0);
        assertEquals("只能选下午时段", toast());
        time(form, R.id.tv_pm_end_time, 13, 0);
        assertEquals("结束时间不能早于开始时间", toast());
        time(form, R.id.tv_pm_end_time, 16, 0);
        done(form);
        AppDriver.waitUntil(form::isFinishing);
        JsonObject v1 = schedules().get(0);
        assertEquals(Arrays.asList("北京大学第一医院", "2,6"), Arrays.asList(Store.str(v1, "hospital"), Store.str(v1, "cycle")));
        // Index 1 of timeList is the afternoon range, the one whose end time was changed.
        assertEquals("16:00", v1.getAsJsonArray("timeList").get(1).getAsJsonObject().get("endTime").getAsString());
        // The list refreshes the edited row after the form closes, with no relaunch.
        AppDriver.waitUntil(() -> AppDriver.texts(row(rv, 0)).equals(Arrays.asList("周二/周六", "上午:08:00-12:00\n下午:13:30-16:00", "北京大学第一医院")));
        // Editing leaves status at "1", the on state, and only the row switch changes it.
        assertEquals("1", Store.str(v1, "status"));
    }

    @Test
    public void aScheduleIsSwitchedOffAndDeletedFromTheList() {
        VisitingFormListActivity list = scheduleList(1);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        ((CompoundButton) row(rv, 0).findViewById(R.id.sb_line_status)).setChecked(false);
        AppDriver.waitUntil(() -> "2".equals(Store.str(schedules().get(0), "status")));
        // The row's swipe-delete button removes the store record as well as the row.
        row(rv, 0).findViewById(R.id.tv_item_swipe_delete).performClick();
        AppDriver.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(schedules().isEmpty());
    }

    @Test
    public void aScheduleAddedWhileTheListIsOpenCanBeDeletedThere() {
        VisitingFormListActivity list = scheduleList(1);
        // The form is launched on its own while the list stays open, so the list has to pick up
        // the new schedule by itself.
        VisitingFormUpdateActivity form = AppDriver.launch(VisitingFormUpdateActivity.class, new Intent());
        AppDriver.tap(form, R.id.ll_cycle);
        Activity cycle = AppDriver.next(form);
        // Row 4 is Friday.
        row(cycle.findViewById(R.id.recyclerView), 4).performClick();
        done(cycle);
        hospital(form, "上海市第一妇婴保健院");
        AppDriver.tap(form, R.id.ll_visiting_address);
        pick(form, "city", "上海市", "上海市", "徐汇区");
        time(form, R.id.tv_pm_start_time, 14, 0);
        // Only afternoon times are set, so the stored timeList starts with an empty object for the
        // morning, and the row shows just the afternoon line.
        time(form, R.id.tv_pm_end_time, 17, 30);
        done(form);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The new schedule is shown in row 0 above the seeded one, even though the store holds it
        // at index 1.
        assertEquals(Arrays.asList("周五", "下午:14:00-17:30"), AppDriver.texts(row(rv, 0)).subList(0, 2));
        assertEquals("[{},{\"beginTime\":\"14:00\",\"endTime\":\"17:30\"}]", Store.str(schedules().get(1), "timeList"));
        // Deleting row 0 removes the new schedule and leaves "v1" as the only record.
        row(rv, 0).findViewById(R.id.tv_item_swipe_delete).performClick();
        AppDriver.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, schedules().size());
        assertEquals("v1", Store.str(schedules().get(0), "visiteInfoId"));
    }
}
