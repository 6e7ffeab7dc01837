// Part of the backend stand-in: the wallet. Amounts are kept in fen (the transaction and withdrawal
// lists answer yuan, as their screens show them); payees (bank cards, Alipay), withdrawals,
// transactions, expected revenue and integral.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Routes.byOffset;
import static backend.Routes.byPageNo;
import static backend.Routes.count;
import static backend.Routes.dictName;
import static backend.Routes.found;
import static backend.Routes.listResp;
import static backend.Routes.me;
import static backend.Routes.need;
import static backend.Routes.newestFirst;
import static backend.Routes.now;
import static backend.Routes.num;
import static backend.Routes.obj;
import static backend.Routes.str;
import static backend.Routes.strings;
import static backend.Routes.uid;
import static backend.Routes.upToMonth;

class WalletRoutes {

    static void install(Backend b) {
        b.route("v2/app/user/wallet/info", c -> {
            String uid = uid(b, c);
            long expected = 0;
            for (JsonObject r : b.store.where("revenues", "uid", uid)) expected += num(r, "amount");
            JsonObject u = me(b, c);
            return obj("money", str(u, "money", "0"), "anticipatedMoney", String.valueOf(expected),
                    "integralNumber", str(u, "integralNumber", "0"),
                    "isShowBill", b.store.where("transactions", "uid", uid).isEmpty() ? "0" : "1");
        });
        b.route("v2/app/user/wallet/transaction/list", c -> {
            List<JsonObject> all = records(b, c, "transactions", "time", "transactionType", "transactionTypeList");
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject t : byOffset(c, all)) page.add(Store.merge(t.deepCopy(), obj("amount", yuan(num(t, "amount")))));
            return listResp(page, all.size(), count(c));
        });
        b.route("v2/app/user/wallet/transaction/month", c -> {
            List<JsonObject> out = new ArrayList<>();
            monthTotals(records(b, c, "transactions", "time", "transactionType", "transactionTypeList"), "time", "amount")
                    .forEach((k, m) -> out.add(obj("month", k, "time", k, "income", yuan(m[0]), "expend", yuan(m[1]))));
            return out;
        });
        b.route("anticipated/revenue", c -> {
            List<String> types = new ArrayList<>(strings(c.body, "transactionType"));
            types.remove("0");
            List<JsonObject> all = newestFirst(b.store.where("revenues", o -> uid(b, c).equals(str(o, "uid"))
                    && upToMonth(o, "time", c.str("findTime")) && (types.isEmpty() || types.contains(str(o, "transactionType")))), "time");
            return obj("content", Routes.array(byOffset(c, all)));
        });
        b.route("v2/app/user/doctor/integral/list", c -> {
            return obj("data", Routes.array(byPageNo(c, newestFirst(b.store.where("integralRecords", "uid", uid(b, c)), "createTime"))));
        });
        b.route("v2/app/user/doctor/integral/recordList", c -> {
            List<JsonObject> all = records(b, c, "integralRecords", "createTime", "type", "typeList");
            return listResp(byOffset(c, all), all.size(), count(c));
        });
        b.route("v2/app/user/doctor/integral/timeList", c -> {
            List<JsonObject> out = new ArrayList<>();
            monthTotals(records(b, c, "integralRecords", "createTime", "type", "typeList"), "createTime", "integralNumber")
                    .forEach((k, m) -> out.add(obj("time", k, "month", k, "integralNumber", String.valueOf(m[0]), "useNumber", String.valueOf(m[1]))));
            return out;
        });
        b.route("v2/app/user/doctor/integral/changeWallet", c -> {
            JsonObject u = me(b, c);
            long points = Long.parseLong(need(c, "integralNumber", "请输入积分"));
            if (points <= 0 || points > num(u, "integralNumber")) throw new Backend.Refused("1201", "积分不足");
            String ratio = dictName(b, "integral", "changeRatio");
            long fen = Math.round(points * Double.parseDouble(ratio == null ? "3.5" : ratio));
            u.addProperty("integralNumber", String.valueOf(num(u, "integralNumber") - points));
            u.addProperty("money", String.valueOf(num(u, "money") + fen));
            String time = now();
            b.store.add("integralRecords", obj("uid", str(u, "uid"), "integralNumber", String.valueOf(-points), "description", "积分转出到余额", "type", "1", "createTime", time));
            b.store.add("transactions", obj("uid", str(u, "uid"), "amount", String.valueOf(fen), "description", "积分转入", "transactionType", "4", "time", time));
            return null;
        });
        b.route("v2/app/user/default/withdrawCashInfo", c -> {
            String uid = uid(b, c);
            boolean bank = "2".equals(c.str("type"));
            for (JsonObject w : newestFirst(b.store.where("withdrawals", o -> uid.equals(str(o, "uid")) && str(o, "type", "").equals(c.str("type"))), "time")) {
                return obj("accountUserName", str(w, "accountUserName"), "accountNo", str(w, "accountNo"), "bankCardType", str(w, "cardType"));
            }
            for (JsonObject p : b.store.where(bank ? "bankCards" : "alipays", "uid", uid)) {
                return bank ? obj("accountUserName", str(p, "name"), "accountNo", str(p, "bankCardNo"), "bankCardType", str(p, "bankCardType"))
                        : obj("accountUserName", str(p, "alipayName"), "accountNo", str(p, "alipayNo"));
            }
            return new JsonObject();
        });
        b.route("v2/app/user/wallet/withdraw/pay", c -> {
            JsonObject u = me(b, c);
            long money = Long.parseLong(need(c, "money", "请输入提现金额"));
            if (money <= 0 || money > num(u, "money")) throw new Backend.Refused("1202", "余额不足");
            need(c, "accountNo", "请填写提现账户");
            u.addProperty("money", String.valueOf(num(u, "money") - money));
            String time = now();
            String note = "2".equals(c.str("type")) ? "提现到银行卡" : "提现到支付宝";
            b.store.add("withdrawals", Store.merge(obj("uid", str(u, "uid"), "note", note, "status", "1", "time", time), c.body));
            b.store.add("transactions", obj("uid", str(u, "uid"), "amount", String.valueOf(-money), "description", note, "transactionType", "1", "time", time));
            return null;
        });
        b.route("v2/app/user/wallet/withdraw/apply/list", c -> {
            List<String> types = strings(c.body, "type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject w : newestFirst(b.store.where("withdrawals", o -> uid(b, c).equals(str(o, "uid"))
                    && upToMonth(o, "time", c.str("month")) && (types.isEmpty() || types.contains(str(o, "status")))), "time")) {
                all.add(obj("money", yuan(num(w, "money")), "note", str(w, "note"), "time", str(w, "time"), "type", str(w, "status")));
            }
            return listResp(byOffset(c, all), all.size(), count(c));
        });
        b.route("v2/app/user/query/bankCardList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : b.store.where("bankCards", "uid", uid(b, c))) {
                JsonObject card = p.deepCopy();
                card.addProperty("bankCardTypeName", dictName(b, "bankCard", str(p, "bankCardType")));
                card.addProperty("icon", "");
                out.add(card);
            }
            return listResp(byOffset(c, out), out.size(), count(c));
        });
        b.route("v2/app/user/save/bankCard", c -> {
            need(c, "bankCardNo", "请输入银行卡号");
            JsonObject card = save(b, c, "bankCards", "b");
            return obj("id", str(card, "id"));
        });
        b.route("v2/app/user/delete/bankCard", c -> {
            b.store.remove("bankCards", "id", str(own(b, c, "bankCards"), "id"));
            return null;
        });
        b.route("v2/app/user/query/alipayList", c -> {
            List<JsonObject> all = b.store.where("alipays", "uid", uid(b, c));
            return listResp(byOffset(c, all), all.size(), count(c));
        });
        b.route("v2/app/user/save/alipay", c -> {
            need(c, "alipayNo", "请输入支付宝账号");
            JsonObject a = save(b, c, "alipays", "a");
            a.addProperty("updateTime", now());
            if (!a.has("createTime")) a.addProperty("createTime", str(a, "updateTime"));
            return a;
        });
        b.route("v2/app/user/delete/alipay", c -> {
            b.store.remove("alipays", "id", str(own(b, c, "alipays"), "id"));
            return null;
        });
    }

    /** The caller's records of a list, newest first, up to the month asked, of the types asked. */
    private static List<JsonObject> records(Backend b, Backend.Call c, String list, String timeKey, String typeKey, String typesKey) {
        String uid = uid(b, c);
        List<String> types = strings(c.body, typesKey);
        String month = c.str("month") != null ? c.str("month") : c.str("createTime");
        return newestFirst(b.store.where(list, o -> uid.equals(str(o, "uid")) && upToMonth(o, timeKey, month)
                && (types.isEmpty() || types.contains(str(o, typeKey)))), timeKey);
    }

    /** Per month (yyyy-MM of timeKey), in the records' order: [0] the sum in, [1] the sum out. */
    private static Map<String, long[]> monthTotals(List<JsonObject> records, String timeKey, String amountKey) {
        Map<String, long[]> months = new LinkedHashMap<>();
        for (JsonObject t : records) {
            long[] m = months.computeIfAbsent(str(t, timeKey).substring(0, 7), k -> new long[2]);
            m[num(t, amountKey) >= 0 ? 0 : 1] += Math.abs(num(t, amountKey));
        }
        return months;
    }

    /** Fen as yuan with two decimals: 12345 gives "123.45". */
    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static JsonObject own(Backend b, Backend.Call c, String list) {
        JsonObject p = found(b.store.find(list, "id", c.str("id")), "账户不存在");
        if (!uid(b, c).equals(str(p, "uid"))) throw new Backend.Refused("403", "账户不存在");
        return p;
    }

    /** Adds a payee, or changes the caller's payee named by id. */
    private static JsonObject save(Backend b, Backend.Call c, String list, String prefix) {
        JsonObject p = c.str("id") == null || c.str("id").isEmpty() ? b.store.add(list, obj("id", prefix + b.newId(), "uid", uid(b, c))) : own(b, c, list);
        return Store.merge(p, Routes.without(c.body, "id", "uid"));
    }
}
