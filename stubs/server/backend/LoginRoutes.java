// Part of the backend stand-in: SMS codes, register, login (password, code, WeChat), the profile.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static backend.Routes.found;
import static backend.Routes.me;
import static backend.Routes.need;
import static backend.Routes.now;
import static backend.Routes.obj;
import static backend.Routes.str;
import static backend.Routes.without;

class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void install(Backend b) {
        b.route("v1/sms/send", c -> {
            b.smsCodes.put(need(c, "phonenum", "请输入手机号码"), String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        b.route("v1/sms/check", c -> {
            checkCode(b, c.str("phonenum"), c.str("smsCode"));
            return null;
        });
        b.route("v1/user/login", c -> {
            JsonObject u = found(b.store.find("users", "phonenum", c.str("phonenum")), "用户不存在");
            if (c.str("password") != null) {
                if (!c.str("password").equals(str(u, "password"))) throw new Backend.Refused("1002", "密码错误");
            } else {
                useCode(b, c.str("phonenum"), c.str("smsCode"));
            }
            return login(b, u);
        });
        b.route("v1/user/register", c -> {
            String phone = need(c, "phonenum", "请输入手机号码");
            if (b.store.find("users", "phonenum", phone) != null) throw new Backend.Refused("1003", "该手机号已注册");
            useCode(b, phone, c.str("smsCode"));
            return login(b, b.store.add("users", newUser(b, phone, c.str("name"), c.str("userType"), c.str("hospital"), c.str("password"))));
        });
        b.route("v1/user/wx/login", c -> {
            String openid = c.str("openid");
            if (openid == null) {
                // WeChat's OAuth can't be had: the code handed out by its stand-in names the account.
                openid = "wx-" + need(c, "code", "微信授权失败");
                JsonObject u = b.store.find("users", "openid", openid);
                if (u != null) return login(b, u);
                return obj("openid", openid, "unionid", openid, "access_token", UUID.randomUUID().toString());
            }
            String phone = need(c, "phonenum", "请输入手机号码");
            useCode(b, phone, c.str("smsCode"));
            JsonObject u = b.store.find("users", "phonenum", phone);
            if (u == null) u = b.store.add("users", newUser(b, phone, phone, "DOCTOR", null, null));
            u.addProperty("openid", openid);
            return login(b, u);
        });
        b.route("v1/user/forgetpsw", c -> {
            JsonObject u = found(b.store.find("users", "phonenum", c.str("phonenum")), "用户不存在");
            useCode(b, c.str("phonenum"), c.str("smsCode"));
            u.addProperty("password", need(c, "password", "请输入密码"));
            return null;
        });
        b.route("v1/user/infoQuery", c -> {
            String token = c.headers.get("token");
            if (token != null && !b.sessions.containsKey(token)) throw new Backend.Refused("401", "登录已过期，请重新登录");
            return without(found(b.store.find("users", "uid", c.str("uid")), "用户不存在"), "password", "openid");
        });
        b.route("v1/user/upinfo", c -> {
            Store.merge(me(b, c), without(c.body, "uid", "token", "phonenum", "password", "defaultMoney"));
            return null;
        });
        b.route("v2/app/user/doctor/servicestatus", c -> {
            me(b, c).addProperty("serviceOpen", need(c, "serviceOpen", "缺少接诊状态"));
            return null;
        });
        b.route("v1/doctor/auth/query", c -> b.store.where("auths", "uid", need(c, "uid", "缺少用户")));
        b.route("v1/doctor/auth/save", c -> {
            JsonObject u = me(b, c);
            String type = need(c, "type", "缺少证件类型");
            b.store.removeWhere("auths", o -> str(u, "uid").equals(str(o, "uid")) && type.equals(str(o, "type")));
            b.store.add("auths", obj("uid", str(u, "uid"), "type", type, "picUrl", need(c, "picUrl", "请上传照片")));
            if (!"PASS".equals(str(u, "authStatus"))) u.addProperty("authStatus", "AUDITING");
            return null;
        });
        b.route("v1/doctor/uptelnum", c -> {
            JsonObject u = me(b, c);
            String phone = need(c, "new_phonenum", "请输入手机号码");
            if (!phone.equals(str(u, "phonenum")) && b.store.find("users", "phonenum", phone) != null) {
                throw new Backend.Refused("1003", "该手机号已注册");
            }
            u.addProperty("phonenum", phone);
            return null;
        });
    }

    static void checkCode(Backend b, String phone, String code) {
        if (phone == null || code == null || !code.equals(b.smsCode(phone))) throw new Backend.Refused("1004", "验证码错误");
    }

    /** A code is good for one login, registration or reset. */
    static void useCode(Backend b, String phone, String code) {
        checkCode(b, phone, code);
        b.smsCodes.remove(phone);
    }

    static JsonObject login(Backend b, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.sessions.put(token, str(u, "uid"));
        JsonObject out = without(u, "password", "openid");
        out.addProperty("token", token);
        return out;
    }

    private static JsonObject newUser(Backend b, String phone, String name, String userType, String hospital, String password) {
        String uid = "d" + b.newId();
        return obj("uid", uid, "name", name, "nickname", name, "avatarUrl", "", "userType", userType,
                "phonenum", phone, "password", password, "hospital", hospital, "status", "1", "serviceOpen", "NO",
                "acceptUser", "no", "consultFree", "0", "defaultMoney", 0, "promoteRate", "0", "authStatus", "NO_PASS",
                "doorCode", uid.substring(1), "money", "0", "integralNumber", "0", "createTime", now());
    }
}
