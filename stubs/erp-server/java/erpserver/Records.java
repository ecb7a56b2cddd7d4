// Stand-in for the app's ERP back-end: the list, form and save logic the module services share.
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records are the JSONObjects of a data/<name>.json array, held in memory (saves add to it). Lists
 * filter by a WhereCol ({@code key=value;…}: text contains, a record key (id, tord, pord…) equals,
 * {@code key_0}/{@code key_1} the lower and upper bound, numbers as numbers and dates as text; keys a record lacks and empty values are
 * ignored), sort by a SortCol ({@code +key}/{@code -key}) and page into a TableListResult. Forms are
 * field groups (the app's FieldGroup/Field JSON) whose values come from a record: {@code value} is
 * record[Key], {@code text} is record[Key + "_text"] when present, else the value.
 */
final class Records {
    /** The rights a user holds when the user record names none. */
    static final String ALL_RIGHTS = "list,detail,add,update,reply,share";

    private Records() {
    }

    /** The records of data/<name>.json (a JSONArray, kept and changed in memory). */
    static JSONArray of(ErpServer s, String name) {
        return (JSONArray) s.data(name);
    }

    /** The record with the given id, or Fault 1. */
    static JSONObject byId(ErpServer s, String name, String id) throws ErpServer.Fault {
        synchronized (s) {
            for (Object o : of(s, name))
                if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        throw new ErpServer.Fault(ErpServer.ERR_PARAM, "没有找到记录 " + id);
    }

    /** Records matching the WhereCol, sorted by the SortCol. */
    static List<JSONObject> query(ErpServer s, String name, String where, String sort) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (s) {
            for (Object o : of(s, name))
                if (matches((JSONObject) o, where)) list.add((JSONObject) o);
        }
        sort(list, sort);
        return list;
    }

    static boolean matches(JSONObject r, String where) {
        if (where == null) return true;
        for (String part : where.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            String key = part.substring(0, eq).trim(), v = part.substring(eq + 1).trim();
            if (v.isEmpty()) continue;
            int bound = key.endsWith("_0") ? 0 : key.endsWith("_1") ? 1 : -1;
            if (bound >= 0 && !r.containsKey(key)) key = key.substring(0, key.length() - 2);
            else bound = -1;
            if (!r.containsKey(key)) continue;
            String x = r.getString(key);
            if (x == null) return false;
            boolean ref = key.equals("id") || key.endsWith("ord");
            if (bound < 0 ? ref ? !x.equals(v) : !x.toLowerCase().contains(v.toLowerCase()) : bound == 0 ? compare(x, v) < 0 : compare(x, v) > 0)
                return false;
        }
        return true;
    }

    /** Numbers compare as numbers, anything else as text. */
    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** Sorts by {@code +key}/{@code -key} (several joined by ","); a key the records lack leaves the order. */
    static void sort(List<JSONObject> list, String sort) {
        if (sort == null || sort.trim().isEmpty()) return;
        Comparator<JSONObject> c = null;
        for (String s : sort.split(",")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            boolean desc = s.startsWith("-");
            String key = s.startsWith("+") || desc ? s.substring(1) : s;
            Comparator<JSONObject> k = (a, b) -> compare(String.valueOf(a.getString(key)), String.valueOf(b.getString(key)));
            if (desc) k = k.reversed();
            c = c == null ? k : c.thenComparing(k);
        }
        if (c != null) list.sort(c);
    }

    /**
     * A TableListResult of the call's page (PageIndex, PageSize; 20 when absent): cols as given, and
     * per record one row of record[key] for each key ("" when absent; a key "=x" is the text x).
     */
    static JSONObject table(ErpServer.Call c, List<JSONObject> list, String[] cols, String[] keys) {
        int size = number(c.param("PageSize"), 20), count = (list.size() + size - 1) / size;
        int index = Math.max(1, Math.min(number(c.param("PageIndex"), 1), count));
        JSONArray rows = new JSONArray();
        for (JSONObject r : list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size))) {
            List<String> row = new ArrayList<>();
            for (String k : keys) row.add(k.startsWith("=") ? k.substring(1) : r.getString(k) == null ? "" : r.getString(k));
            rows.add(row);
        }
        JSONObject t = new JSONObject(true);
        t.put("pageIndex", index);
        t.put("pageCount", count);
        t.put("pageSize", size);
        t.put("recordCount", list.size());
        t.put("HasSum", false);
        t.put("cols", cols);
        t.put("rows", rows);
        return t;
    }

    /** whereCol/sortCol menu entries: {name, value} pairs from "name:value" texts. */
    static JSONArray menu(String... entries) {
        JSONArray a = new JSONArray();
        for (String e : entries) {
            JSONObject o = new JSONObject(true);
            o.put("name", e.substring(0, e.indexOf(':')));
            o.put("value", e.substring(e.indexOf(':') + 1));
            a.add(o);
        }
        return a;
    }

    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The user's rights: the record's "rights" text, else all. */
    static boolean can(JSONObject user, String right) {
        String rights = user.containsKey("rights") ? user.getString("rights") : ALL_RIGHTS;
        return ("," + rights + ",").contains("," + right + ",");
    }

    /** The app's Power from the user's rights. */
    static JSONObject power(JSONObject user) {
        JSONObject p = new JSONObject(true);
        p.put("isDetail", can(user, "detail"));
        p.put("reply", can(user, "reply"));
        p.put("isUpdate", can(user, "update"));
        p.put("isList", can(user, "list"));
        p.put("isAdd", can(user, "add"));
        p.put("Share", can(user, "share"));
        return p;
    }

    /** A DetailResult: the form's groups (copied) with the record's values (record may be null), and the power. */
    static JSONObject form(String name, JSONArray groups, JSONObject record, JSONObject user, String tag) {
        JSONArray copy = JSON.parseArray(groups.toJSONString());
        if (record != null)
            for (Object g : copy)
                for (Object f : ((JSONObject) g).getJSONArray("fields")) {
                    JSONObject field = (JSONObject) f;
                    String key = field.getString("Key");
                    if (key == null || !record.containsKey(key)) continue;
                    field.put("value", record.getString(key));
                    field.put("text", record.containsKey(key + "_text") ? record.getString(key + "_text") : record.getString(key));
                }
        JSONObject d = new JSONObject(true);
        d.put("name", name);
        d.put("power", user == null ? null : power(user));
        d.put("Tag", tag);
        d.put("fieldGroups", copy);
        return d;
    }

    /** The JsonData of a save call: {id, tag, saveFields:[{key, value}]} read into a map (id and tag under those names). */
    static Map<String, String> saved(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject j;
        try {
            j = JSON.parseObject(c.param("JsonData"));
        } catch (RuntimeException e) {
            throw new ErpServer.Fault(ErpServer.ERR_PARAM, "JsonData 格式错误");
        }
        if (j == null) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "缺少 JsonData");
        Map<String, String> m = new LinkedHashMap<>();
        JSONArray fields = j.getJSONArray("saveFields");
        if (fields != null)
            for (Object f : fields)
                m.put(((JSONObject) f).getString("key"), ((JSONObject) f).getString("value"));
        m.put("id", j.getString("id"));
        m.put("tag", j.getString("tag"));
        return m;
    }

    /** Watches for the required (nnull) fields of the groups that the values leave empty. */
    static JSONArray missing(Collection<?> groups, Map<String, String> values) {
        JSONArray watchs = new JSONArray();
        for (Object g : groups)
            for (Object f : ((JSONObject) g).getJSONArray("fields")) {
                JSONObject field = (JSONObject) f;
                String v = values.get(field.getString("Key"));
                if (!field.getBooleanValue("nnull") || (v != null && !v.trim().isEmpty())) continue;
                JSONObject w = new JSONObject(true);
                w.put("key", field.getString("Key"));
                w.put("name", field.getString("name"));
                w.put("failText", "不能为空");
                w.put("isPass", false);
                watchs.add(w);
            }
        return watchs;
    }

    /** An AddSaveResult; without field messages (watchs null) it has no watchs. */
    static JSONObject result(int result, String message, JSONArray watchs) {
        JSONObject r = new JSONObject(true);
        r.put("message", message);
        r.put("result", result);
        if (watchs != null) r.put("watchs", watchs);
        return r;
    }

    /** Adds the record under the next free id (or replaces the one with its id); returns the id. */
    static String store(ErpServer s, String name, JSONObject record) {
        synchronized (s) {
            JSONArray all = of(s, name);
            String id = record.getString("id");
            if (id != null && !id.isEmpty())
                for (int i = 0; i < all.size(); i++)
                    if (id.equals(all.getJSONObject(i).getString("id"))) {
                        all.set(i, record);
                        return id;
                    }
            int max = 0;
            for (Object o : all) max = Math.max(max, number(((JSONObject) o).getString("id"), 0));
            record.put("id", String.valueOf(max + 1));
            all.add(record);
            return record.getString("id");
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
