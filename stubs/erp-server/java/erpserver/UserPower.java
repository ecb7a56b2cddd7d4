// Stand-in for the app's ERP back-end: the userpower service (device check, login, update check).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * LoginInit, UserLogin and GetNewVersion of userpower.asmx. UserLogin result codes: 0 ok, 1 unknown
 * user or wrong password, 2 captcha missing or wrong, 4 user bound to another device. Any failed
 * login makes the device type a captcha (newRndCode = its token) until a login succeeds.
 */
final class UserPower {
    private final ErpServer server;

    UserPower(ErpServer server) {
        this.server = server;
        server.register("userpower", "LoginInit", this::loginInit);
        server.register("userpower", "UserLogin", this::userLogin);
        server.register("userpower", "GetNewVersion", this::getNewVersion);
    }

    private JSONObject settings() {
        return (JSONObject) server.data("settings");
    }

    /** MacsnStateData: bound (a user is bound to device sn), users (their names), RndCodeUrl (captcha token or ""). */
    private Object loginInit(ErpServer.Call c) {
        String sn = c.param("sn"), token = server.captcha.token(sn);
        List<String> users = new ArrayList<>();
        for (Object o : (JSONArray) server.data("users"))
            if (!sn.isEmpty() && sn.equals(((JSONObject) o).getString("device"))) users.add(((JSONObject) o).getString("name"));
        JSONObject r = new JSONObject(true);
        r.put("bound", !users.isEmpty());
        r.put("users", users);
        r.put("RndCodeUrl", token == null ? "" : token);
        return r;
    }

    /** LoginResult: session, result, resultText, newRndCode, user, globalData. */
    private Object userLogin(ErpServer.Call c) {
        String sn = c.param("mobilesn"), digits = server.captcha.digits(sn), rnd = c.param("rndCode").trim();
        JSONObject user = server.user(c.param("username"));
        String device = user == null ? null : user.getString("device");
        int result;
        String text;
        if (digits != null && !digits.equals(rnd)) {
            result = 2;
            text = rnd.isEmpty() ? "请输入验证码" : "验证码错误";
        } else if (user == null || !user.getString("password").equals(c.param("password"))) {
            result = 1;
            text = "用户名或密码错误";
        } else if (device != null && !device.isEmpty() && !device.equals(sn)) {
            result = 4;
            text = "该用户已绑定其他手机，不能在本机登录";
        } else {
            result = 0;
            text = "登录成功";
        }
        JSONObject r = new JSONObject(true);
        r.put("session", result == 0 ? server.newSession(user.getString("name")) : "");
        r.put("result", result);
        r.put("resultText", text);
        r.put("newRndCode", result == 0 ? "" : server.captcha.issue(sn));
        r.put("user", result == 0 ? user.getIntValue("id") : 0);
        if (result != 0) return r;
        server.captcha.clear(sn);
        JSONObject s = settings(), g = new JSONObject(true), cur = s.getJSONObject("currency");
        JSONArray rows = cur.getJSONArray("rows"), menus = new JSONArray();
        JSONObject currency = new JSONObject(true);
        currency.put("cols", cur.get("cols"));
        currency.put("rows", rows);
        currency.put("pageIndex", 1);
        currency.put("pageCount", 1);
        currency.put("pageSize", rows.size());
        currency.put("recordCount", rows.size());
        List<Object> allowed = user.getJSONArray("menus");
        for (Object m : s.getJSONArray("menus"))
            if (allowed.contains(((JSONObject) m).getString("key"))) menus.add(m);
        g.put("floatBit", s.getIntValue("floatBit"));
        g.put("moneyBit", s.getIntValue("moneyBit"));
        g.put("currency", currency);
        g.put("UniqueName", user.getString("uniqueName"));
        g.put("menus", menus);
        g.put("helpModels", user.getString("helpModels"));
        r.put("globalData", g);
        return r;
    }

    /** The URL of the newer APK when currVersion is older than settings.newVersion.version, else "". */
    private Object getNewVersion(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        JSONObject v = settings().getJSONObject("newVersion");
        return compare(v.getString("version"), c.param("currVersion")) > 0 ? c.baseUrl + "/mobile/update/" + v.getString("apk") : "";
    }

    /** Compares dotted version numbers part by part (missing parts count as 0). */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\D+"), y = b.trim().split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
