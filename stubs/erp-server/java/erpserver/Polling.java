// Stand-in for the app's ERP back-end: the newer version's reminder polling and GPS upload endpoints.
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The newer version's polling service calls (PollingService), plain HTTP POSTs of a JSON body
 * {session, model, datas}: the reminder query (/mobile/ServiceRemind.ashx) answers the
 * ZBNotification JSON computed from the records marked IsRemind "1"; the GPS upload
 * (/mobile/ServiceGPS.ashx) stores the points of datas[id=point] in data gpspoints and answers
 * "success". A bad session answers "err:…" (reminders) or "fail:…;" (GPS).
 */
final class Polling {

    /** Reminder types: list name, type id, name shown. */
    private static final String[][] TYPES = {
            {"schedules", "1", "日程提醒"}, {"notices", "2", "公告通知"}, {"customers", "6", "客户提醒"},
            {"contacts", "7", "生日提醒"}, {"receivables", "11", "回款提醒"}, {"contracts", "14", "合同到期"}};

    private Polling() {
    }

    static String remind(ErpServer s, String body) {
        try {
            s.sessionUser(JSON.parseObject(body).getString("session"));
        } catch (ErpServer.Fault f) {
            return "err:" + f.getMessage();
        }
        JSONArray datas = new JSONArray();
        int total = 0;
        for (String[] t : TYPES) {
            if (!(s.data(t[0]) instanceof JSONArray)) continue;
            java.util.List<JSONObject> marked = new java.util.ArrayList<>();
            synchronized (s) {
                for (Object o : Records.of(s, t[0]))
                    if ("1".equals(((JSONObject) o).getString("IsRemind"))) marked.add((JSONObject) o);
            }
            if (marked.isEmpty()) continue;
            JSONObject first = marked.get(0), d = new JSONObject(true);
            d.put("name", t[2]);
            d.put("typeid", Integer.parseInt(t[1]));
            d.put("count", marked.size());
            d.put("listurl", "/newhome/remind.html?typeid=" + t[1]);
            d.put("firstmsg", text(first));
            datas.add(d);
            total += marked.size();
        }
        JSONObject r = new JSONObject(true);
        r.put("count", total);
        r.put("datas", datas);
        return r.toJSONString();
    }

    static String gps(ErpServer s, String body) {
        JSONObject req = JSON.parseObject(body);
        JSONObject user;
        try {
            user = s.sessionUser(req.getString("session"));
        } catch (ErpServer.Fault f) {
            return "fail:" + f.getMessage() + ";";
        }
        JSONArray datas = req.getJSONArray("datas");
        String val = null;
        for (int i = 0; datas != null && i < datas.size(); i++)
            if ("point".equals(datas.getJSONObject(i).getString("id"))) val = datas.getJSONObject(i).getString("val");
        if (val == null || val.isEmpty()) return "fail:没有定位数据;";
        int stored = 0;
        for (String rec : val.split(",")) {
            String[] f = rec.split("\\|", -1);
            if (f.length < 6) return "fail:定位数据格式错误 " + rec + ";";
            JSONObject p = new JSONObject(true);
            p.put("user", user.getString("name"));
            p.put("addr", f[0]);
            p.put("lat", f[1]);
            p.put("lng", f[2]);
            p.put("time", f[3]);
            p.put("gpsStatus", f[4]);
            p.put("locType", f[5]);
            Records.store(s, "gpspoints", p);
            stored++;
        }
        return "success:" + stored;
    }

    private static String text(JSONObject r) {
        for (String k : new String[]{"title", "name", "intro", "remark"})
            if (r.getString(k) != null && !r.getString(k).isEmpty()) return r.getString(k);
        return "";
    }
}
