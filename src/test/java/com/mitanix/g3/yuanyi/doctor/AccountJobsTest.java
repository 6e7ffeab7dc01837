/*
 * Robolectric tests that drive the doctor app's account screens through AppDriver against a test
 * backend. They cover registration, certification, password reset, hospital and region picking,
 * and the doctor-or-nurse choice. Each test types and taps like a user, reads toasts and started
 * intents, then checks records in backend.store and the session in SessionYY. The register helper
 * runs the whole sign-up from the login screen and returns the intent login starts next, which the
 * certification test launches directly. Screens opened for a result are launched by hand from the
 * intent the caller started and passed back with returnResult.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.ForgetAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.ForgetStep2Aty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.HospitalListAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.HospitalPickerAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginCertifyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginUpdateAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.RegisterAty;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.TypeAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyires.addrpicker.CityPickerAty;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import backend.AppDriver;

import static com.mitanix.g3.yuanyi.doctor.LoginJobsTest.sendCode;
import static com.mitanix.g3.yuanyi.doctor.LoginJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountJobsTest extends JobTest {

    @Test
    public void registeredDoctorAndNurseAreLedToCertification() throws Exception {
        // Each row holds a phone, a name, the occupation label picked in the dialog, and the
        // userType the backend should store for it.
        for (String[] who : new String[][]{{"13900000011", "张医生", "医生", "DOCTOR"}, {"13900000012", "赵护士", "护士", "NURSE"}}) {
            // Clearing the session first makes the did check below reflect only this registration.
            SessionYY.clear();
            register(who[0], who[1], who[2]);
            JsonObject user = backend.store.find("users", "phonenum", who[0]);
            assertEquals(who[1], user.get("name").getAsString());
            assertEquals(who[3], user.get("userType").getAsString());
            assertEquals("北京协和医院", user.get("hospital").getAsString());
            // The backend keeps the password as its MD5 hex, which md5 computes here for
            // comparison.
            assertEquals(md5("abc123"), user.get("password").getAsString());
            assertEquals(user.get("uid").getAsString(), SessionYY.getDid());
        }
    }

    @Test
    public void registerChecksTheFormAndRefusesARegisteredPhone() {
        RegisterAty reg = AppDriver.launch(RegisterAty.class, new Intent());
        // A seven-digit number fails the phone check before any other field is read.
        AppDriver.type(reg, R.id.phone_number, "1380000");
        AppDriver.tap(reg, R.id.login_btn);
        assertEquals("请输入正确的手机号码", toast());
        sendCode(reg, PHONE);
        AppDriver.type(reg, R.id.sms_code, backend.smsCode(PHONE));
        // With phone and code valid, a two-letter password hits the 6-12 length rule.
        AppDriver.type(reg, R.id.passwd, "ab");
        AppDriver.tap(reg, R.id.login_btn);
        assertEquals("请输入6-12位的数字或字母密码", toast());
        AppDriver.type(reg, R.id.passwd, "abc123");
        AppDriver.type(reg, R.id.account, "王医生");
        AppDriver.tap(reg, R.id.login_btn);
        // Once phone, code, password and name are valid, the missing occupation is the next
        // refusal.
        assertEquals("请选择职业", toast());
        AppDriver.tap(reg, R.id.type_til);
        pick(reg, "SingleDialog", "医生");
        AppDriver.type(reg, R.id.phosital_til, "北京协和医院");
        AppDriver.tap(reg, R.id.license_cb);
        AppDriver.tap(reg, R.id.login_btn);
        // PHONE is already a backend user, so the refusal arrives from the server asynchronously
        // and is waited for rather than asserted at once.
        AppDriver.waitUntil(() -> "该手机号已注册".equals(toast()));
        // The store still holds two users, and no one is signed in.
        assertEquals(2, backend.store.list("users").size());
        assertNull(SessionYY.getDid());
    }

    @Test
    public void certificationSavesTheBasicInfoAndOpensTheMainScreen() throws Exception {
        // register returns the intent login starts after sign-up, so the certification screen
        // opens exactly as login would open it.
        LoginCertifyAty certify = AppDriver.launch(LoginCertifyAty.class, register("13900000013", "张医生", "医生"));
        AppDriver.tap(certify, R.id.certify_btn);
        LoginUpdateAty update = (LoginUpdateAty) AppDriver.next(certify);
        // The update form refuses in this order: real name, then department, then region, each
        // message naming the first empty field.
        AppDriver.tap(update, R.id.login_btn);
        assertEquals("请输入真实姓名", toast());
        AppDriver.type(update, R.id.name_til, "张伟");
        AppDriver.type(update, R.id.phosital_til, "上海市第一妇婴保健院");
        AppDriver.tap(update, R.id.login_btn);
        assertEquals("请选择所在科室", toast());
        AppDriver.tap(update, R.id.depart_til);
        pick(update, "depart", "康复医学科");
        AppDriver.tap(update, R.id.login_btn);
        assertEquals("请选择所在地区", toast());
        AppDriver.tap(update, R.id.addr_til);
        // Region is picked in three levels; the field shows province, city and county joined with
        // no separator.
        pick(update, "city", "上海市", "上海市", "徐汇区");
        assertEquals("上海市上海市徐汇区", text(update, R.id.addr_til));
        AppDriver.tap(update, R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(update).getComponent().getClassName());
        JsonObject user = backend.store.find("users", "phonenum", "13900000013");
        assertEquals("张伟", user.get("name").getAsString());
        assertEquals("上海市第一妇婴保健院", user.get("hospital").getAsString());
        // The picked department and county are stored as ids, deptId 2 and countyCode 310104, not
        // as names.
        assertEquals("2", user.get("deptId").getAsString());
        assertEquals("310104", user.get("countyCode").getAsString());
        assertEquals("张伟", SessionYY.getDoctorInfo().getName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginMainAty login = AppDriver.launch(LoginMainAty.class, new Intent());
        AppDriver.tap(login, R.id.forgot_passwd);
        ForgetAty forget = (ForgetAty) AppDriver.next(login);
        // Asking for a code with no phone typed is refused before any request.
        AppDriver.tap(forget, R.id.counter_btn);
        assertEquals("请输入手机号码", toast());
        sendCode(forget, PHONE);
        AppDriver.tap(forget, R.id.login_btn);
        assertEquals("请输入验证码", toast());
        AppDriver.type(forget, R.id.sms_code, backend.smsCode(PHONE));
        AppDriver.tap(forget, R.id.login_btn);
        ForgetStep2Aty step2 = (ForgetStep2Aty) AppDriver.next(forget);
        AppDriver.type(step2, R.id.passwd, "abc123");
        // Two different passwords of valid length give the mismatch message; two matching
        // two-letter passwords then give the length message.
        AppDriver.type(step2, R.id.passwd_1, "abc124");
        AppDriver.tap(step2, R.id.login_btn);
        assertEquals("两次密码不一致", toast());
        AppDriver.type(step2, R.id.passwd, "ab");
        AppDriver.type(step2, R.id.passwd_1, "ab");
        AppDriver.tap(step2, R.id.login_btn);
        assertEquals("请输入6-12位的数字或字母密码", toast());
        AppDriver.type(step2, R.id.passwd, "abc123");
        AppDriver.type(step2, R.id.passwd_1, "abc123");
        AppDriver.tap(step2, R.id.login_btn);
        // On success the screen starts login again with a toast, and account d1001 now stores the
        // new password's MD5.
        Intent back = nextStarted(step2);
        assertEquals(LoginMainAty.class.getName(), back.getComponent().getClassName());
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals(md5("abc123"), backend.store.find("users", "uid", "d1001").get("password").getAsString());
    }

    @Test
    public void passwordResetWithAWrongCodeIsRefusedByTheServer() throws Exception {
        // Step 2 is launched directly with a wrong code, so only the server can refuse it.
        Intent step = new Intent().putExtra("phonenum", PHONE).putExtra("smsCode", "000000");
        ForgetStep2Aty step2 = AppDriver.launch(ForgetStep2Aty.class, step);
        AppDriver.type(step2, R.id.passwd, "abc123");
        AppDriver.type(step2, R.id.passwd_1, "abc123");
        AppDriver.tap(step2, R.id.login_btn);
        AppDriver.waitUntil(() -> "验证码错误".equals(toast()));
        // No screen is started, and the stored password is still the hash of PASSWORD.
        assertNull(Shadows.shadowOf(step2).getNextStartedActivity());
        assertEquals(md5(PASSWORD), backend.store.find("users", "uid", "d1001").get("password").getAsString());
    }

    @Test
    public void hospitalListShowsTheRegionsHospitalsAndOther() {
        // Each row holds province, city and county codes, the one hospital expected there, and its
        // h_id.
        for (String[] r : new String[][]{{"110000", "110100", "110101", "北京协和医院", "h1"}, {"310000", "310100", "310104", "上海市第一妇婴保健院", "h3"}}) {
            RegionInfo region = new RegionInfo();
            region.province_code = r[0];
            region.city_code = r[1];
            region.county_code = r[2];
            HospitalListAty list = AppDriver.launch(HospitalListAty.class, new Intent().putExtra("region", region));
            // The list fills after a request; the trailing 其他 row appearing means the hospitals
            // are in.
            AppDriver.waitUntil(() -> AppDriver.texts(list.getWindow().getDecorView()).contains("其他"));
            // The list shows a 医院 header, that region's hospital, and the 其他 entry, in that order.
            assertEquals(Arrays.asList("医院", r[3], "其他"), AppDriver.texts(list.getWindow().getDecorView()));
            assertTrue(tapText(list.getWindow().getDecorView(), r[3]));
            // Tapping a hospital finishes with RESULT_OK and puts the Hlist under the uphospital
            // extra.
            QryhospitalResp.Hlist picked = (QryhospitalResp.Hlist) Shadows.shadowOf(list).getResultIntent().getSerializableExtra("uphospital");
            assertEquals(r[4], picked.h_id);
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        }
    }

    @Test
    public void hospitalIsPickedByRegionFromTheListOrTypedIn() {
        HospitalPickerAty picker = AppDriver.launch(HospitalPickerAty.class, new Intent());
        // Choosing a hospital before a region is refused.
        AppDriver.tap(picker, R.id.hospital_name_ct);
        assertEquals("请先选择医院所在地区", toast());
        AppDriver.tap(picker, R.id.hospital_region_stv);
        // Robolectric only records the started intent, so the city picker is launched from it by
        // hand and its result handed back with returnResult.
        CityPickerAty city = AppDriver.launch(CityPickerAty.class, nextStarted(picker));
        for (String step : new String[]{"北京市", "北京市", "东城区"}) {
            tapRow((ListView) city.findViewById(R.id.list_lv), step);
        }
        returnResult(picker, city);
        assertEquals("北京市北京市东城区", text(picker, R.id.hospital_region_stv));

        chooseHospital(picker, "北京协和医院");
        // A listed hospital hides the free-text name field and is submitted with its h_id and the
        // region.
        assertEquals(View.GONE, picker.findViewById(R.id.hospital_name_cet).getVisibility());
        AppDriver.tap(picker, R.id.submit_btn);
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        assertEquals("h1", ((QryhospitalResp.Hlist) result.getSerializableExtra("uphospital")).h_id);
        assertEquals("110101", ((RegionInfo) result.getParcelableExtra("region")).county_code);

        // 其他 reveals the name field; submit then asks first for the name and next for the level.
        chooseHospital(picker, "其他");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.hospital_name_cet).getVisibility());
        AppDriver.tap(picker, R.id.submit_btn);
        assertEquals("请填写医院", toast());
        AppDriver.type(picker, R.id.hospital_name_cet, "东城社区医院");
        AppDriver.type(picker, R.id.hospital_addr_cet, "东城区1号");
        AppDriver.tap(picker, R.id.submit_btn);
        assertEquals("请选择等级", toast());
        AppDriver.tap(picker, R.id.hospital_level_ct);
        tapRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "二甲");
        AppDriver.tap(picker, R.id.submit_btn);
        QryhospitalResp.Hlist typed = (QryhospitalResp.Hlist) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("uphospital");
        // A typed hospital comes back with h_id 0 and the name, address and level entered.
        assertEquals(Arrays.asList("0", "东城社区医院", "东城区1号", "二甲"), Arrays.asList(typed.h_id, typed.h_name, typed.h_address, typed.h_level));

        // After the region changes to another county, submit asks for a hospital again, so the
        // earlier one no longer counts.
        AppDriver.tap(picker, R.id.hospital_region_stv);
        city = AppDriver.launch(CityPickerAty.class, nextStarted(picker));
        for (String step : new String[]{"北京市", "北京市", "西城区"}) {
            tapRow((ListView) city.findViewById(R.id.list_lv), step);
        }
        returnResult(picker, city);
        AppDriver.tap(picker, R.id.submit_btn);
        assertEquals("请选择医院", toast());
    }

    @Test
    public void categoryScreenReturnsDoctorOrNurse() {
        // Each pair holds a button id and 0 for doctor or 1 for nurse, which selects the expected
        // dictid.
        for (int[] pickId : new int[][]{{R.id.type_doctor_btn, 0}, {R.id.type_nurse_btn, 1}}) {
            TypeAty type = AppDriver.launch(TypeAty.class, new Intent());
            AppDriver.tap(type, pickId[0]);
            Dict dict = (Dict) Shadows.shadowOf(type).getResultIntent().getSerializableExtra("type");
            assertEquals(pickId[1] == 0 ? "DOCTOR" : "NURSE", dict.dictid);
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(type).getResultCode());
            assertTrue(type.isFinishing());
        }
    }

    /** Registers on the register screen opened from login; returns what login opens next. */
    private Intent register(String phone, String name, String occupation) {
        // Built with a controller rather than AppDriver.launch so the intent register starts can
        // be delivered to this same login through newIntent.
        ActivityController<LoginMainAty> login = Robolectric.buildActivity(LoginMainAty.class, new Intent()).setup();
        AppDriver.tap(login.get(), R.id.register);
        RegisterAty reg = (RegisterAty) AppDriver.next(login.get());
        sendCode(reg, phone);
        AppDriver.type(reg, R.id.sms_code, backend.smsCode(phone));
        AppDriver.type(reg, R.id.account, name);
        AppDriver.type(reg, R.id.passwd, "abc123");
        AppDriver.tap(reg, R.id.type_til);
        pick(reg, "SingleDialog", occupation);
        AppDriver.type(reg, R.id.phosital_til, "北京协和医院");
        AppDriver.tap(reg, R.id.license_cb);
        AppDriver.tap(reg, R.id.login_btn);
        // Registration starts login again; handing that intent to the existing login makes it open
        // the certification screen, which is then asserted.
        login.newIntent(nextStarted(reg));
        Intent next = nextStarted(login.get());
        assertEquals(LoginCertifyAty.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private void chooseHospital(HospitalPickerAty picker, String name) {
        AppDriver.tap(picker, R.id.hospital_name_ct);
        HospitalListAty list = AppDriver.launch(HospitalListAty.class, nextStarted(picker));
        // The hospital list loads asynchronously, so the tap is retried until the named row
        // exists.
        AppDriver.waitUntil(() -> tapText(list.getWindow().getDecorView(), name));
        returnResult(picker, list);
    }

    private static void tapRow(ListView list, String text) {
        // Finds the first adapter item whose String form equals text.
        int i = 0;
        while (!text.equals(String.valueOf(list.getAdapter().getItem(i)))) i++;
        // The row view comes from getView with no recycled view, so a row not yet laid out can
        // still be clicked; position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        AppDriver.waitUntil(() -> true);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static String md5(String s) throws Exception {
        // BigInteger(1, ...) reads the digest as positive, and %032x pads leading zeros, so a
        // digest starting with byte 0x0a still yields 32 hex digits beginning 0a.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
