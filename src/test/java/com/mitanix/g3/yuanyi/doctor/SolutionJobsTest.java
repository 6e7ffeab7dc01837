/*
 * Drives the patient's service list and treatment-plan screens under Robolectric against the
 * backend store. The tests cover listing services, showing the latest course, creating the next
 * stage, a nurse being refused, switching to an earlier stage, and course detail. services and
 * plan are static so PrescriptionJobsTest can reuse them to reach a plan, and both assume a
 * logged-in session. Tests that need other data add course records to the store before any screen
 * opens.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity.PatientProfileActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity.TreatmentDetailActivity;
import com.mitanix.g3.yuanyires.meta.resp.TreatServiceModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SolutionJobsTest extends JobTest {

    /** Logged in: the patient's profile, once its casebook is known, then its services row. */
    static FragmentActivity services(String uid, String name) {
        PatientProfileActivity profile = AppDriver.launch(PatientProfileActivity.class, new Intent().putExtra("uid", uid));
        AppDriver.waitUntil(() -> AppDriver.texts(profile.findViewById(R.id.patient_stv)).contains(name));
        AppDriver.tap(profile, R.id.solution_stv);
        // The solution row opens the service list, which AppDriver.next returns from the profile.
        return (FragmentActivity) AppDriver.next(profile);
    }

    /** Logged in: u2001's plan of the service in the given row, loaded. */
    static FragmentActivity plan(int serviceRow) {
        Activity list = services("u2001", "张丽");
        // Each row's rl_item opens that service's plan: row 0 is the pelvic service and row 1 the
        // abdominal one, as servicesAreListedAndEachOpensItsPlan shows.
        row(list.findViewById(R.id.recyclerView), serviceRow).findViewById(R.id.rl_item).performClick();
        return (FragmentActivity) AppDriver.next(list);
    }

    private static List<String> texts(Activity a) {
        // Gathers every text in the activity's window, so checks don't depend on which view holds
        // a label.
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    @Test
    public void servicesAreListedAndEachOpensItsPlan() {
        logIn();
        Activity list = services("u2001", "张丽");
        AppDriver.waitUntil(() -> texts(list).containsAll(Arrays.asList("训练方案列表", "盆底康复训练", "腹直肌修复训练")));
        row(list.findViewById(R.id.recyclerView), 1).findViewById(R.id.rl_item).performClick();
        // The started intent carries the service as a Serializable extra named model.
        TreatServiceModel model = (TreatServiceModel) nextStarted(list).getSerializableExtra("model");
        assertEquals(Arrays.asList("u2001", "c3001", "s2", "ABDOMEN", "腹直肌修复训练"),
                Arrays.asList(model.uid, model.cid, model.servId, model.servType, model.servName));
    }

    @Test
    public void planShowsTheLatestCourseOfTheService() {
        logIn();
        FragmentActivity plan = plan(0);
        // The third session's title shows up only once the plan has loaded.
        AppDriver.waitUntil(() -> texts(plan).contains("3、II类肌纤维训练"));
        List<String> shown = texts(plan);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("盆底康复训练", "1、I类肌纤维训练", "计划完成时间：2023-06-05",
                "状态: 完成", "查看处方", "修改处方", "新建治疗方案")));
    }

    @Test
    public void planWithoutCourseShowsTheRefusalAndNoNextButton() {
        logIn();
        FragmentActivity plan = plan(1);
        // The second service has no course, so a toast reports none and the next-stage button is
        // hidden.
        AppDriver.waitUntil(() -> "暂无治疗方案".equals(toast()));
        assertEquals(View.GONE, plan.findViewById(R.id.btn_next_creat).getVisibility());
    }

    @Test
    public void nextStageIsCreatedOnlyAfterConfirming() {
        logIn();
        FragmentActivity plan = plan(0);
        AppDriver.waitUntil(() -> texts(plan).contains("3、II类肌纤维训练"));
        AppDriver.tap(plan, R.id.btn_next_creat);
        // Cancelling the first confirm creates nothing. Confirming the second adds a second course
        // record with treatNum 2, after which the list reloads with ten rows.
        dialog(plan, "ConfirmDialog").findViewById(R.id.cancel_btn).performClick();
        AppDriver.tap(plan, R.id.btn_next_creat);
        dialog(plan, "ConfirmDialog").findViewById(R.id.ok_btn).performClick();
        RecyclerView list = plan.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        List<JsonObject> courses = backend.store.where("courses", "uid", "u2001");
        assertEquals(2, courses.size());
        assertEquals("2", courses.get(1).get("treatNum").getAsString());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.btn_next_creat).getVisibility());
    }

    @Test
    public void nurseMayNotAdvanceAnotherPatientsStage() {
        // Gives u2003 a course with one empty session. The nurse account then logs in through the
        // login screen with the licence box ticked.
        backend.store.add("courses", JsonParser.parseString("{uid:u2003,casebookId:c3004,servId:s1,servType:PELVIC,treatNum:'1',"
                + "plans:[{liaoCheng:'1',planDate:'2023-09-01',result:'',recipe:[]}]}").getAsJsonObject());
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.account_login);
        AppDriver.type(login, R.id.account, "13800000002");
        AppDriver.type(login, R.id.passwd, "654321");
        AppDriver.tap(login, R.id.license_cb);
        AppDriver.tap(login, R.id.login_btn);
        nextStarted(login);
        Activity list = services("u2003", "刘芳");
        row(list.findViewById(R.id.recyclerView), 0).performClick();
        FragmentActivity plan = (FragmentActivity) AppDriver.next(list);
        AppDriver.waitUntil(() -> texts(plan).contains("1、"));
        AppDriver.tap(plan, R.id.btn_next_creat);
        // The nurse's request is refused in a single-button dialog, and no course is added.
        assertTrue(AppDriver.texts(dialog(plan, "ConfirmSingleDialog")).contains("您只能修改自己的处方"));
        assertEquals(1, backend.store.where("courses", "uid", "u2003").size());
    }

    @Test
    public void switchingStageShowsThatCourseReadOnly() {
        // A second course with treatNum 2 for the same casebook and service makes the plan open on
        // it, which leaves the first course as an earlier stage.
        backend.store.add("courses", JsonParser.parseString("{uid:u2001,casebookId:c3001,servId:s1,servType:PELVIC,treatNum:'2',"
                + "plans:[{liaoCheng:'1',planDate:'2023-07-01',result:'',recipe:[{recipeId:'g2-01',recipeName:'凯格尔模板训练',recipeTime:'20'}]}]}").getAsJsonObject());
        logIn();
        FragmentActivity plan = plan(0);
        AppDriver.waitUntil(() -> texts(plan).contains("1、凯格尔模板训练"));
        AppDriver.tap(plan, R.id.tip_top);
        View steps = dialog(plan, "StepDialog");
        // The step dialog lists the current stage first, then the earlier one as 第1次.
        assertEquals(Arrays.asList("当前 √", "第1次"), AppDriver.texts(steps.findViewById(R.id.swipe_target)));
        row(steps.findViewById(R.id.swipe_target), 1).performClick();
        AppDriver.waitUntil(() -> texts(plan).contains("3、II类肌纤维训练"));
        // An earlier stage opens read-only, with no status button in its rows and no next-stage
        // button.
        assertFalse(row(plan.findViewById(R.id.recyclerView), 2).findViewById(R.id.sb_status).isShown());
        assertEquals(View.GONE, plan.findViewById(R.id.btn_next_creat).getVisibility());
    }

    @Test
    public void courseDetailShowsItsRecipesAndTrainingLog() {
        logIn();
        FragmentActivity plan = plan(0);
        // Rows 0 and 1 open the detail of sessions 1 and 2. The expected heading numbers the
        // session i + 1 and moves the planned day three days on per session, and each session has
        // its own current.
        for (int i = 0; i < 2; i++) {
            row(plan.findViewById(R.id.recyclerView), i).performClick();
            Activity detail = AppDriver.next(plan);
            assertTrue(detail instanceof TreatmentDetailActivity);
            String current = i == 0 ? "电流：18mA" : "电流：20mA";
            AppDriver.waitUntil(() -> texts(detail).contains(current));
            assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("第" + (i + 1) + "疗程 计划完成时间：2023-06-0" + (5 + 3 * i),
                    "第1处方：I类肌纤维训练", "时长：15分钟", "1、I类肌纤维训练", "训练时长：15分0秒")));
        }
    }
}
