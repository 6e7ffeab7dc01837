/*
 * Drives the prescription screen of one course in the patient u2001's first service plan through
 * Robolectric, and checks it against the backend store. The tests cover a view-only course,
 * adding, replacing and deleting a recipe, syncing to other sessions, and the four-recipe limit.
 * Each test reaches the screen through prescriptions, which logs in, opens the plan through
 * SolutionJobsTest.plan and taps a course row's status button. After a commit, held reads back
 * what the store now holds for a session. The plan field keeps the plan activity, so a test can
 * hand the prescription result back to it and check the refreshed list.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.meta.resp.TreatItemQueryResp;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PrescriptionJobsTest extends JobTest {

    /**
     * Null until prescriptions runs; tests later return the prescription screen's result to this
     * plan screen to check its reload.
     */
    private FragmentActivity plan;

    /** Logged in: the prescriptions of a course of u2001's 盆底 plan, from the row's status button. */
    private FragmentActivity prescriptions(int course) {
        logIn();
        plan = SolutionJobsTest.plan(0);
        // The course argument is a row index in the plan list. Row 0 shows a finished course and
        // row 2 an editable one in these tests.
        row(plan.findViewById(R.id.recyclerView), course).findViewById(R.id.sb_status).performClick();
        // The status button starts the prescription activity, and AppDriver.next returns it as
        // started from the plan screen.
        return (FragmentActivity) AppDriver.next(plan);
    }

    /** The recipes that the server holds for a session of u2001's course 1, as "id/minutes". */
    private static List<String> held(String liaoCheng) {
        // Walks the plans array of the course record that find returns for u2001, keeping only
        // entries whose liaoCheng matches. Each recipe becomes its id and time joined by a slash,
        // in stored order: recipe g1-02 with time 10 gives "g1-02/10". A session number with no
        // match gives an empty list.
        List<String> out = new ArrayList<>();
        for (JsonElement p : backend.store.find("courses", "uid", "u2001").getAsJsonArray("plans")) {
            // The session number is compared as a string; held("3") is the session that plan row 2
            // opens in the tests below.
            if (!liaoCheng.equals(p.getAsJsonObject().get("liaoCheng").getAsString())) continue;
            for (JsonElement r : p.getAsJsonObject().getAsJsonArray("recipe")) {
                out.add(((JsonObject) r).get("recipeId").getAsString() + "/" + ((JsonObject) r).get("recipeTime").getAsString());
            }
        }
        return out;
    }

    @Test
    public void finishedCourseIsOnlyViewed() {
        FragmentActivity p = prescriptions(0);
        // Course row 0 is finished, so its recipe is listed but there is no commit button, no sync
        // button and no toolbar menu.
        View row = row(p.findViewById(R.id.swipe_target), 0);
        assertEquals(Arrays.asList("I类肌纤维训练", "时长：15分钟"), AppDriver.texts(row));
        assertTrue(AppDriver.texts(p.getWindow().getDecorView()).contains("查看处方"));
        assertFalse(p.findViewById(R.id.sb_commit).isShown() || p.findViewById(R.id.sb_sync).isShown());
        assertNull(((BaseToolBarActivity<?>) p).getToolMenuDelegate());
    }

    @Test
    public void addedRecipeIsPickedWithItsTimeAndSaved() {
        FragmentActivity p = prescriptions(2);
        // On an editable course, done asks to add a recipe. The started intent carries the service
        // id, the recipe ids already in the course as exist, and isToAdd set to true.
        done(p);
        Intent asked = Shadows.shadowOf(p).peekNextStartedActivity();
        assertEquals(Arrays.asList("s1", Arrays.asList("g1-02"), true),
                Arrays.asList(asked.getStringExtra("servId"), asked.getSerializableExtra("exist"), asked.getBooleanExtra("isToAdd", false)));
        FragmentActivity picker = (FragmentActivity) AppDriver.next(p);
        RecyclerView recipes = picker.findViewById(R.id.swipe_target);
        // Recipes load asynchronously. Row 1 holds g1-02, which is already in the course, and its
        // checkbox can't be used.
        AppDriver.waitUntil(() -> recipes.getAdapter().getItemCount() == 2);
        assertFalse(row(recipes, 1).findViewById(R.id.recipe_cb).isEnabled());
        // Selecting group row 1 reloads the list with that group's single recipe, and checking the
        // recipe opens the time ladder dialog.
        row(picker.findViewById(R.id.group_target), 1).findViewById(R.id.group_tv).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(recipes).equals(Arrays.asList("凯格尔模板训练")));
        row(recipes, 0).findViewById(R.id.recipe_cb).performClick();
        View ladder = dialog(picker, "timeladder");
        // Confirming before a time is chosen is refused with a toast, so the same dialog view is
        // tapped again after picking 20 minutes.
        ladder.findViewById(R.id.ok_btn).performClick();
        assertEquals("请选择训练时间", toast());
        pick(picker, "timeladder", "20分钟");
        ladder.findViewById(R.id.ok_btn).performClick();
        // The picker's result is a TreatItemQueryResp extra holding the recipe id, time and group:
        // g2-01, 20, g2.
        TreatItemQueryResp item = (TreatItemQueryResp) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("TreatItem");
        assertEquals(Arrays.asList("g2-01", "20", "g2"), Arrays.asList(item.recipeId, item.recipeTime, item.groupId));

        // Handing the picker's result back adds the recipe as row 1, after the course's existing
        // recipe.
        returnResult(p, picker);
        assertEquals(Arrays.asList("凯格尔模板训练", "时长：20分钟"), AppDriver.texts(row(p.findViewById(R.id.swipe_target), 1)).subList(0, 2));
        AppDriver.tap(p, R.id.sb_commit);
        // Commit finishes the screen only once saving succeeds. The store then holds the old
        // recipe followed by the new one.
        AppDriver.waitUntil(p::isFinishing);
        assertEquals("方案修改成功", toast());
        assertEquals(Arrays.asList("g1-02/10", "g2-01/20"), held("3"));
        // The plan screen reloads when given this result, so row 3's title joins both recipe names
        // with a plus.
        returnResult(plan, p);
        AppDriver.waitUntil(() -> AppDriver.texts(plan.findViewById(R.id.recyclerView)).contains("3、II类肌纤维训练+凯格尔模板训练"));
    }

    @Test
    public void replacedRecipeKeepsItsSlot() {
        // Gives session 3 a second recipe so that row 1 exists to be edited. Gson's parseString
        // reads the unquoted keys and the unquoted g2 value leniently.
        backend.store.find("courses", "uid", "u2001").getAsJsonArray("plans").get(2).getAsJsonObject().getAsJsonArray("recipe")
                .add(JsonParser.parseString("{recipeId:'g2-01',recipeName:'凯格尔模板训练',recipeTime:'20',groupId:g2}"));
        FragmentActivity p = prescriptions(2);
        row(p.findViewById(R.id.swipe_target), 1).findViewById(R.id.edit_tv).performClick();
        // Editing sends isToAdd false with the row's recipe id and time, while exist lists only
        // the course's other recipe, g1-02.
        Intent asked = Shadows.shadowOf(p).peekNextStartedActivity();
        assertEquals(Arrays.asList(Arrays.asList("g1-02"), false, "g2-01", "20"), Arrays.asList(asked.getSerializableExtra("exist"),
                asked.getBooleanExtra("isToAdd", true), asked.getStringExtra("recipeId"), asked.getStringExtra("recipeTime")));
        FragmentActivity picker = (FragmentActivity) AppDriver.next(p);
        RecyclerView recipes = picker.findViewById(R.id.swipe_target);
        AppDriver.waitUntil(() -> recipes.getAdapter().getItemCount() == 1);
        // The picker opens on the edited recipe's group, row 1, with that recipe already checked.
        assertTrue(row(picker.findViewById(R.id.group_target), 1).findViewById(R.id.group_tv).isSelected());
        assertTrue(((CheckBox) row(recipes, 0).findViewById(R.id.recipe_cb)).isChecked());
        row(picker.findViewById(R.id.group_target), 0).findViewById(R.id.group_tv).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(recipes).equals(Arrays.asList("I类肌纤维训练", "II类肌纤维训练")));
        row(recipes, 0).findViewById(R.id.recipe_cb).performClick();
        // Here the ladder is confirmed without picking a time and still succeeds; the new row
        // shows 20 minutes, the time of the recipe it replaced.
        dialog(picker, "timeladder").findViewById(R.id.ok_btn).performClick();
        returnResult(p, picker);
        assertEquals(Arrays.asList("I类肌纤维训练", "时长：20分钟"), AppDriver.texts(row(p.findViewById(R.id.swipe_target), 1)).subList(0, 2));
        AppDriver.tap(p, R.id.sb_commit);
        AppDriver.waitUntil(p::isFinishing);
        // g1-01 takes the place that g2-01 held, and g2-01 is gone.
        assertEquals(Arrays.asList("g1-02/10", "g1-01/20"), held("3"));
    }

    @Test
    public void removedRecipeLeavesNothingToSave() {
        FragmentActivity p = prescriptions(2);
        row(p.findViewById(R.id.swipe_target), 0).findViewById(R.id.del_tv).performClick();
        // Deleting goes through a confirm dialog, and the list only empties after OK.
        View confirm = dialog(p, "confirm");
        assertTrue(AppDriver.texts(confirm).contains("是否删除该处方"));
        confirm.findViewById(R.id.ok_btn).performClick();
        AppDriver.waitUntil(() -> ((RecyclerView) p.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 0);
        // Committing an empty course is refused with a toast. The screen stays open and the store
        // keeps its one recipe.
        AppDriver.tap(p, R.id.sb_commit);
        assertEquals("当前处方为空", toast());
        assertFalse(p.isFinishing());
        assertEquals(Arrays.asList("g1-02/10"), held("3"));
    }

    @Test
    public void recipesAreCopiedToTheCheckedCourses() {
        FragmentActivity p = prescriptions(2);
        AppDriver.tap(p, R.id.sb_sync);
        // The sync dialog lists every session by number and recipe names. Session 4 has no recipe,
        // and session 1's checkbox is disabled.
        RecyclerView courses = dialog(p, "SyncDialog").findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("1、I类肌纤维训练", "2、I类肌纤维训练", "3、II类肌纤维训练", "4、"), AppDriver.texts(courses));
        assertFalse(row(courses, 0).findViewById(R.id.license_cb).isEnabled());
        // Rows 2 and 3 are sessions 3 and 4. Committing copies session 3's recipes onto session 4
        // and leaves the unchecked session 2 unchanged, as the final assertion shows.
        row(courses, 2).findViewById(R.id.license_cb).performClick();
        row(courses, 3).findViewById(R.id.license_cb).performClick();
        dialog(p, "SyncDialog").findViewById(R.id.btn_commit).performClick();
        AppDriver.waitUntil(p::isFinishing);
        assertEquals("方案同步成功", toast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(p).getResultCode());
        assertEquals(Arrays.asList(Arrays.asList("g1-02/10"), Arrays.asList("g1-02/10"), Arrays.asList("g1-01/15")),
                Arrays.asList(held("3"), held("4"), held("2")));
    }

    @Test
    public void aCourseTakesAtMostFourRecipes() {
        JsonObject third = backend.store.find("courses", "uid", "u2001").getAsJsonArray("plans").get(2).getAsJsonObject();
        // Three deep copies of the first recipe bring session 3 to four recipes, each a separate
        // JsonObject.
        for (int i = 0; i < 3; i++) third.getAsJsonArray("recipe").add(third.getAsJsonArray("recipe").get(0).deepCopy());
        FragmentActivity p = prescriptions(2);
        AppDriver.waitUntil(() -> ((RecyclerView) p.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 4);
        // With four rows, done shows the limit toast and no picker is started.
        done(p);
        assertEquals("疗程最多只有4个处方，无法再添加了", toast());
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
    }
}
