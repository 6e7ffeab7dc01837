package com.mitanix.g3.yuanyires.model.doctor;

import com.google.gson.Gson;
import com.mitanix.g3.G3Application;
import com.mitanix.g3.framework.retrofit.RetrofitUtil;
import com.mitanix.g3.framework.util.SysSharePres;
import com.mitanix.g3.yuanyires.meta.UserInfo;

/**
 * The logged-in doctor and the session token. Both are kept in SysSharePres (the token under the
 * key RetrofitUtil sends it from), so after a restart the doctor is read back and can log in
 * again. Setting null logs out.
 */
public class SessionYY {
    private static final String DOCTOR_KEY = "session_doctor";

    public static UserInfo userInfo;
    private static DoctorInfo doctorInfo;

    public static DoctorInfo getDoctorInfo() {
        if (doctorInfo == null) {
            restore();
        }
        return doctorInfo;
    }

    public static void setDoctorInfo(DoctorInfo info) {
        doctorInfo = info;
        userInfo = info == null ? null : info.convert();
        if (G3Application.getContext() == null) {
            return;
        }
        SysSharePres pres = SysSharePres.getInstance();
        if (info == null) {
            pres.remove(DOCTOR_KEY);
            pres.remove(RetrofitUtil.TOKEN_KEY);
        } else {
            pres.putString(DOCTOR_KEY, new Gson().toJson(info));
            pres.putString(RetrofitUtil.TOKEN_KEY, userInfo.token);
        }
    }

    /**
     * Same as setDoctorInfo; callers use it after the profile was read again from the server.
     */
    public static void saveInfo(DoctorInfo info) {
        setDoctorInfo(info);
    }

    /**
     * Logs out: forgets the doctor and the token.
     */
    public static void clear() {
        setDoctorInfo(null);
    }

    public static String getDid() {
        DoctorInfo info = getDoctorInfo();
        return info == null ? null : info.getDid();
    }

    public static String getToken() {
        getDoctorInfo();
        return userInfo == null ? null : userInfo.token;
    }

    private static void restore() {
        if (G3Application.getContext() == null) {
            return;
        }
        SysSharePres pres = SysSharePres.getInstance();
        String json = pres.getString(DOCTOR_KEY);
        if (json == null) {
            return;
        }
        doctorInfo = new Gson().fromJson(json, DoctorInfo.class);
        userInfo = doctorInfo.convert();
    }
}
