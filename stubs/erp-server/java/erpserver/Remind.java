// Stand-in for the app's ERP back-end: the remind service.
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * remind.asmx: reminders and their settings. The reminder types are data/remind-types.json (ID,
 * name, data: the list whose records with IsRemind "1" are due). The types a user hides are kept
 * per user for the life of the process.
 */
final class Remind {
    private final ErpServer server;
    private final Map<String, Set<String>> hidden = new HashMap<>();

    Remind(ErpServer server) {
        this.server = server;
        server.register("remind", "GetRemindInfos", this::remindInfos);
        server.register("remind", "SettingState", this::settingState);
        server.register("remind", "SetItemVisible", this::setItemVisible);
    }

    private JSONArray types() {
        return (JSONArray) server.data("remind-types");
    }

    private synchronized Set<String> hidden(JSONObject user) {
        return hidden.computeIfAbsent(user.getString("name"), k -> new HashSet<>());
    }

    /** Rows [type, name, count] of the visible types; count = the list's records with IsRemind "1" (0 while the list is absent). */
    private Object remindInfos(ErpServer.Call c) throws ErpServer.Fault {
        Set<String> off = hidden(c.user());
        List<JSONObject> list = new ArrayList<>();
        for (Object o : types()) {
            JSONObject t = (JSONObject) o, row = new JSONObject();
            if (off.contains(t.getString("ID"))) continue;
            int count = 0;
            if (server.data(t.getString("data")) != null)
                for (JSONObject r : Records.query(server, t.getString("data"), null, null))
                    if ("1".equals(r.getString("IsRemind"))) count++;
            row.put("ID", t.getString("ID"));
            row.put("name", t.getString("name"));
            row.put("count", String.valueOf(count));
            list.add(row);
        }
        return Records.table(c, list, new String[]{"类型", "名称", "数量"}, new String[]{"ID", "name", "count"});
    }

    /** Rows [ID, name, state]: state "1" shown, "0" hidden. */
    private Object settingState(ErpServer.Call c) throws ErpServer.Fault {
        Set<String> off = hidden(c.user());
        List<JSONObject> list = new ArrayList<>();
        for (Object o : types()) {
            JSONObject t = (JSONObject) ((JSONObject) o).clone();
            t.put("state", off.contains(t.getString("ID")) ? "0" : "1");
            list.add(t);
        }
        return Records.table(c, list, new String[]{"ID", "名称", "状态"}, new String[]{"ID", "name", "state"});
    }

    /** SaveResultReport: result 1 when the type ID exists (isVisible false hides it, true shows it), else 0. */
    private Object setItemVisible(ErpServer.Call c) throws ErpServer.Fault {
        Set<String> off = hidden(c.user());
        String id = c.param("ID").trim();
        JSONObject r = new JSONObject(true);
        for (Object o : types())
            if (((JSONObject) o).getString("ID").equals(id)) {
                synchronized (this) {
                    if (Boolean.parseBoolean(c.param("isVisible").trim())) off.remove(id);
                    else off.add(id);
                }
                r.put("result", 1);
                r.put("message", "设置成功");
                return r;
            }
        r.put("result", 0);
        r.put("message", "没有提醒类型 " + id);
        return r;
    }
}
