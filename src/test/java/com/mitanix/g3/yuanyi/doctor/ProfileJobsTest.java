/*
 * Checks the doctor's own profile screen and its editors and pickers, phone rebinding, the
 * department picker, certification photos and logout. Each test drives real activities under
 * Robolectric against the users record of d1001 in the backend store. Tests usually adjust that
 * record first, log in, launch or reach a screen, act through the inherited tap, done, pick and
 * dialog helpers, and then read the store back with str. The edit and save helpers chain common
 * steps: edit opens a row's editor, types, and hands its result back to the profile screen, and
 * save commits the profile and waits for the success toast.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.BindPhoneStep1Aty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.BindPhoneStep2Aty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.DepartmentAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.DoctorSettingsActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MineProfileActivity;
import com.mitanix.g3.yuanyires.meta.DepInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.settings.IdentificationActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.AppDriver;
import backend.Store;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Profile P1-P12, certification O1 and settings O2 (area 5). */
public class ProfileJobsTest extends JobTest {

    /**
     * Returns the live store object. Properties set through it before login are what the app
     * loads, and values the app saves can be read back through it.
     */
    private static JsonObject doctor() {
        return backend.store.find("users", "uid", "d1001");
    }

    private static String str(String key) {
        // Store.str reads one property of that record as a string for comparisons.
        return Store.str(doctor(), key);
    }

    /** Logs in (as a doctor not yet certified unless certified) and opens 个人信息. */
    private MineProfileActivity profile(boolean certified) {
        // Only an uncertified doctor gets authStatus NONE; that leaves the name row enabled, while
        // a certified one has it locked.
        if (!certified) doctor().addProperty("authStatus", "NONE");
        logIn();
        return AppDriver.launch(MineProfileActivity.class, new Intent());
    }

    private static String right(Activity a, int id) {
        // Each profile row is a SuperTextView whose right-hand text shows the current value.
        return ((SuperTextView) a.findViewById(id)).getRightString();
    }

    /** Taps a row, types into the editor it opens, taps 完成 and brings the result back. */
    private static void edit(Activity profile, int row, int field, String text) {
        AppDriver.tap(profile, row);
        Activity editor = AppDriver.next(profile);
        AppDriver.type(editor, field, text);
        // The assertion checks that the input was accepted, since a refused input keeps the editor
        // open, as anEmptyNameIsRefused shows.
        done(editor);
        assertTrue(editor.isFinishing());
        // The profile screen only shows the new value once the editor's result is handed back to
        // it.
        returnResult(profile, editor);
    }

    private static void save(Activity profile) {
        done(profile);
        // Saving is asynchronous, so the helper waits for the toast and then requires the latest
        // dialog to be closed.
        AppDriver.waitUntil(() -> "保存成功".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileShowsTheDoctorAndLocksACertifiedOne() {
        // Department 201 is set so the department row has a name to show.
        doctor().addProperty("deptId", "201");
        MineProfileActivity p = profile(true);
        // Waits until the expertise names, joined with a comma, have arrived before reading the
        // other rows.
        AppDriver.waitUntil(() -> "产后康复,盆底健康".equals(right(p, R.id.goodat_stv)));
        // The phone number is shown masked, and the region row joins the province, city and
        // district names.
        assertEquals(Arrays.asList("王建华", "138****0001", "北京协和医院", "盆底康复", "北京市北京市东城区", "主任医师", "从事妇产科临床工作二十年。"),
                Arrays.asList(right(p, R.id.name_stv), right(p, R.id.phonenum_stv), right(p, R.id.hospital_stv), right(p, R.id.depart_til),
                        right(p, R.id.address_stv), right(p, R.id.title_stv), right(p, R.id.profile_stv)));
        // A certified doctor's name row is disabled, and the avatar row prompts for a photo.
        assertFalse(p.findViewById(R.id.name_stv).isEnabled());
        assertEquals("请上传正面免冠执业形象照", ((SuperTextView) p.findViewById(R.id.avatar_stv)).getCenterString());
    }

    @Test
    public void aNurseSeesNurseTitlesAndEditableRows() {
        // A nurse's titleId 5 is shown as a nurse title. An empty profile shows 未填写, and a missing
        // provinceCode shows 未选择.
        doctor().addProperty("userType", "NURSE");
        doctor().addProperty("titleId", "5");
        doctor().addProperty("profile", "");
        doctor().remove("provinceCode");
        MineProfileActivity p = profile(false);
        assertEquals(Arrays.asList("护士", "未填写", "未选择"),
                Arrays.asList(right(p, R.id.title_stv), right(p, R.id.profile_stv), right(p, R.id.address_stv)));
        assertTrue(p.findViewById(R.id.name_stv).isEnabled());
        // The QR-code row refuses an uncertified user with a toast.
        AppDriver.tap(p, R.id.my_code_stv);
        assertEquals("你尚未认证通过", toast());
    }

    @Test
    public void editedNameHospitalAndIntroductionAreSaved() {
        MineProfileActivity p = profile(false);
        edit(p, R.id.name_stv, R.id.input_et, "王建国");
        // The hospital is typed with spaces around it; the row and the store both get the trimmed
        // text.
        edit(p, R.id.hospital_stv, R.id.info_et, " 北京大学第一医院 ");
        edit(p, R.id.profile_stv, R.id.info_et, "擅长产后康复。");
        assertEquals("北京大学第一医院", right(p, R.id.hospital_stv));
        save(p);
        // Fields that were not edited go back unchanged: defaultMoney, countyCode and goodAt keep
        // their stored values.
        assertEquals(Arrays.asList("王建国", "北京大学第一医院", "擅长产后康复。", "2000", "110101", "1,2"),
                Arrays.asList(str("name"), str("hospital"), str("profile"), str("defaultMoney"), str("countyCode"), str("goodAt")));
        // Saving also updates the cached doctor info in the session.
        assertEquals("王建国", SessionYY.getDoctorInfo().getName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        MineProfileActivity p = profile(false);
        AppDriver.tap(p, R.id.name_stv);
        Activity nick = AppDriver.next(p);
        // The editor starts with the stored name. Clearing it and finishing is refused, and the
        // editor stays open.
        assertEquals("王建华", ((EditText) nick.findViewById(R.id.input_et)).getText().toString());
        AppDriver.tap(nick, R.id.clear_stv);
        done(nick);
        assertEquals("请输入姓名", toast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void departmentAndExpertisePickedOnTheirScreensAreSaved() {
        // goodAt 2 is passed to the expertise screen as good_at_key, which makes it the
        // preselected tag.
        doctor().addProperty("goodAt", "2");
        MineProfileActivity p = profile(false);
        AppDriver.tap(p, R.id.depart_til);
        Activity dept = AppDriver.next(p);
        // Finishing with no department chosen is refused with a toast.
        done(dept);
        assertEquals("请选择科室", toast());
        row(dept.findViewById(R.id.rv_menu), 1).performClick();
        // Menu row 1 and content row 1 select department 202, shown as 产后康复.
        row(dept.findViewById(R.id.rv_content), 1).performClick();
        done(dept);
        assertEquals("产后康复", right(p, R.id.depart_til));

        AppDriver.tap(p, R.id.goodat_stv);
        Activity tags = AppDriver.next(p);
        assertEquals("2", tags.getIntent().getStringExtra("good_at_key"));
        RecyclerView grid = tags.findViewById(R.id.recyclerView);
        // Row 1 is the preselected tag, so tapping it clears the only choice and done is refused.
        // Rows 0 and 4 then save as ids 1 and 5.
        row(grid, 1).performClick();
        done(tags);
        assertEquals("请选择擅长领域", toast());
        row(grid, 0).performClick();
        row(grid, 4).performClick();
        done(tags);
        assertEquals("产后康复,科普", right(p, R.id.goodat_stv));

        save(p);
        assertEquals("202", str("deptId"));
        assertEquals("1,5", str("goodAt"));
    }

    @Test
    public void regionAndTitlePickedInDialogsAreSaved() {
        MineProfileActivity p = profile(false);
        AppDriver.tap(p, R.id.address_stv);
        // pick sets the wheels of the named dialog in order (province, city, district), and the
        // store receives their codes.
        pick(p, "city", "上海市", "上海市", "徐汇区");
        AppDriver.tap(p, R.id.title_stv);
        pick(p, "depart", "副主任医师");
        assertEquals("上海市上海市徐汇区", right(p, R.id.address_stv));
        assertEquals("副主任医师", right(p, R.id.title_stv));
        save(p);
        assertEquals(Arrays.asList("310000", "310100", "310104", "2"),
                Arrays.asList(str("provinceCode"), str("cityCode"), str("countyCode"), str("titleId")));
    }

    @Test
    public void aPickedAvatarIsUploadedOnSave() throws Exception {
        MineProfileActivity p = profile(false);
        // Writes a seven-byte file to the cache, which the picker result below names as the
        // cropped image.
        File photo = new File(p.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        AppDriver.tap(p, R.id.avatar_stv);
        // The avatar row starts the gallery for a result. The test answers it with
        // PictureSelector's result intent holding one media whose cut path is that file.
        Intent gallery = Shadows.shadowOf(p).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setCutPath(photo.getPath());
        Shadows.shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Once a photo is chosen, the row's prompt is cleared.
        assertEquals("", ((SuperTextView) p.findViewById(R.id.avatar_stv)).getCenterString());
        save(p);
        // Saving uploads the file and stores the URL the backend returns under files/. The stored
        // upload decodes from Base64 to the same seven bytes.
        assertTrue(str("avatarUrl"), str("avatarUrl").startsWith(backend.url() + "files/"));
        assertEquals(str("avatarUrl"), SessionYY.getDoctorInfo().getAvatarUrl());
        assertEquals(7, java.util.Base64.getDecoder().decode(Store.str(backend.store.list("files").get(0).getAsJsonObject(), "data")).length);
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() {
        MineProfileActivity p = profile(false);
        edit(p, R.id.name_stv, R.id.input_et, "王建国");
        // Clearing the backend sessions makes the save fail its login check. The server's message
        // becomes the toast, and the stored name stays as it was.
        backend.sessions.clear();
        done(p);
        AppDriver.waitUntil(() -> "请先登录".equals(toast()));
        assertEquals("王建华", str("name"));
    }

    @Test
    public void phoneNumberIsChangedAfterBothCodes() {
        logIn();
        BindPhoneStep1Aty step1 = AppDriver.launch(BindPhoneStep1Aty.class, new Intent().putExtra("phonenum", PHONE));
        // Step 1 shows the current number and doesn't let it be edited.
        assertFalse(step1.findViewById(R.id.phone_number).isEnabled());
        AppDriver.tap(step1, R.id.counter_btn);
        AppDriver.waitUntil(() -> backend.smsCode(PHONE) != null);
        // Types a code sure to differ from the one the backend sent, to reach the wrong-code
        // toast.
        AppDriver.type(step1, R.id.sms_code, backend.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        AppDriver.tap(step1, R.id.next_btn);
        AppDriver.waitUntil(() -> "验证码错误".equals(toast()));
        AppDriver.type(step1, R.id.sms_code, backend.smsCode(PHONE));
        AppDriver.tap(step1, R.id.next_btn);
        // The correct code opens step 2 and finishes step 1.
        Activity step2 = AppDriver.next(step1);
        assertTrue(step2 instanceof BindPhoneStep2Aty && step1.isFinishing());
        AppDriver.type(step2, R.id.phone_number, "13900000009");
        AppDriver.tap(step2, R.id.counter_btn);
        AppDriver.waitUntil(() -> backend.smsCode("13900000009") != null);
        AppDriver.type(step2, R.id.sms_code, backend.smsCode("13900000009"));
        AppDriver.tap(step2, R.id.next_btn);
        // Once the new number's code is verified, step 2 finishes with RESULT_OK and the stored
        // phonenum is the new number.
        AppDriver.waitUntil(step2::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(step2).getResultCode());
        assertEquals("13900000009", str("phonenum"));
    }

    @Test
    public void legacyDepartmentPickerSavesTheOpenGroupsChild() {
        logIn();
        DepartmentAty a = AppDriver.launch(DepartmentAty.class, new Intent());
        ExpandableListView groups = a.findViewById(R.id.expandableListView);
        done(a);
        // Finishing before any choice leaves the screen open.
        assertFalse(a.isFinishing());
        // The first click expands the group at flat position 1; the second, at position 3, lands
        // on a child of that open group, which saves as 202.
        groups.performItemClick(null, 1, 1);
        groups.performItemClick(null, 3, 1);
        done(a);
        AppDriver.waitUntil(a::isFinishing);
        assertEquals("202", str("deptId"));
        assertEquals("产后康复", ((DepInfo) Shadows.shadowOf(a).getResultIntent().getSerializableExtra("result")).dept_small_name);
    }

    @Test
    public void legacyDepartmentPickerOnlyReturnsAGroupWhenRegistering() {
        logIn();
        DepartmentAty a = AppDriver.launch(DepartmentAty.class, new Intent().putExtra("action", "register"));
        ((ExpandableListView) a.findViewById(R.id.expandableListView)).performItemClick(null, 2, 2);
        done(a);
        // With action register, a group click alone completes the picker and the result names the
        // big department; the store's deptId reads 1 afterward.
        assertEquals("泌尿外科", ((DepInfo) Shadows.shadowOf(a).getResultIntent().getSerializableExtra("result")).dept_big_name);
        assertEquals("1", str("deptId"));
    }

    @Test
    public void certificationPhotosAreSubmittedForReview() {
        doctor().addProperty("authStatus", "NONE");
        logIn();
        AuthApplyAty apply = AppDriver.launch(AuthApplyAty.class, new Intent());
        // Type 4 opens the identification activity, and type 3 opens the photo screen with type
        // "3".
        AppDriver.tap(apply, R.id.btn_type4);
        assertEquals(IdentificationActivity.class.getName(), nextStarted(apply).getComponent().getClassName());
        AppDriver.tap(apply, R.id.btn_type3);
        Activity title = AppDriver.next(apply);
        assertEquals("3", title.getIntent().getStringExtra("type"));
        AppDriver.tap(title, R.id.submit_btn);
        // Submitting with no photo is refused with a toast.
        assertEquals("请上传照片", toast());
        AppDriver.tap(apply, R.id.btn_type2);
        Activity qualification = AppDriver.next(apply);
        assertEquals("医师资格证认证", qualification.getTitle().toString());
        // The qualification screen gets one photo asynchronously; submitting it sets authStatus to
        // AUDITING.
        AppDriver.waitUntil(() -> ((BGASortableNinePhotoLayout) qualification.findViewById(R.id.photos_layout)).getData().size() == 1);
        AppDriver.tap(qualification, R.id.submit_btn);
        AppDriver.waitUntil(() -> "提交成功，请等待审核".equals(toast()));
        assertEquals("AUDITING", str("authStatus"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        logIn();
        DoctorSettingsActivity s = AppDriver.launch(DoctorSettingsActivity.class, new Intent().putExtra("key_route", "/doctor/doctor_login"));
        AppDriver.tap(s, R.id.logout_btn);
        // agree accepts the confirmation. Login is then started with FLAG_ACTIVITY_CLEAR_TASK, the
        // session's did is cleared and settings finishes.
        AppDriver.agree();
        Intent login = nextStarted(s);
        assertEquals(LoginMainAty.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SessionYY.getDid());
        assertTrue(s.isFinishing());
    }
}
