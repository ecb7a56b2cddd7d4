// Stand-in for the app's ERP back-end: the office service.
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** office.asmx: schedules and plans (issue 8), notices (issue 10). */
final class Office {
    private final ErpServer server;

    Office(ErpServer server) {
        this.server = server;
        // notices (issue 10)
        server.register("office", "AnnouncementList", this::announcementList);
        server.register("office", "SaveAnnouncement", this::saveAnnouncement);
        Search.answer(server, "4", this::noticeSorts);
    }

    // notices (issue 10): data/notices.json, categories data/notice-sorts.json, required fields data/notice-form.json

    /** The sort menu's names → record keys. */
    private static final String[][] NOTICE_SORTS = {{"标题", "title"}, {"分类", "sort_text"}, {"发布时间", "date"}};

    /**
     * AnnouncementList rows [id, title, info (publisher), date, intro (HTML), category]. WhereCol:
     * IsRemind=1 the reminded notices, IsRemind=0 all, sort=a,b the categories a and b, title/intro
     * text contains; SortCol +/-标题|分类|发布时间 (newest first when none); remark the add right.
     */
    private Object announcementList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        StringBuilder where = new StringBuilder();
        List<String> sorts = null;
        for (String part : c.param("WhereCol").split(";")) {
            if (part.trim().equals("IsRemind=0")) continue;
            if (part.trim().startsWith("sort=") && part.trim().length() > 5) sorts = Arrays.asList(part.trim().substring(5).split(","));
            else where.append(part).append(';');
        }
        String sort = c.param("SortCol").trim().isEmpty() ? "-date" : c.param("SortCol");
        for (String[] s : NOTICE_SORTS) sort = sort.replace(s[0], s[1]);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : Records.query(server, "notices", where.toString(), sort))
            if (sorts == null || sorts.contains(r.getString("sort"))) list.add(r);
        JSONObject t = Records.table(c, list, new String[]{"ID", "标题", "发布人", "发布时间", "内容", "分类"},
                new String[]{"id", "title", "info", "date", "intro", "sort_text"});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        return t;
    }

    /** SaveAnnouncement: sort, title (≤50), intro (≤2000) required, sort a known category; stores the notice. */
    private Object saveAnnouncement(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        if (!Records.can(user, "add")) return Records.result(0, "没有添加权限", null);
        Map<String, String> v = Records.saved(c);
        JSONArray watchs = Records.missing((JSONArray) server.data("notice-form"), v);
        String category = null;
        for (Object o : (JSONArray) server.data("notice-sorts"))
            if (((JSONObject) o).getString("id").equals(v.get("sort"))) category = ((JSONObject) o).getString("name");
        if (category == null && v.get("sort") != null && !v.get("sort").isEmpty()) watchs.add(watch("sort", "分类", "不存在"));
        if (v.get("title") != null && v.get("title").length() > 50) watchs.add(watch("title", "标题", "不能超过50个字"));
        if (v.get("intro") != null && v.get("intro").length() > 2000) watchs.add(watch("intro", "内容", "不能超过2000个字"));
        if (!watchs.isEmpty()) return Records.result(0, "保存失败", watchs);
        JSONObject r = new JSONObject(true);
        r.put("title", v.get("title"));
        r.put("info", user.getString("uniqueName"));
        r.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.put("intro", v.get("intro"));
        r.put("sort", v.get("sort"));
        r.put("sort_text", category);
        r.put("IsRemind", "0");
        Records.store(server, "notices", r);
        return Records.result(1, "保存成功", null);
    }

    private static JSONObject watch(String key, String name, String failText) {
        JSONObject w = new JSONObject(true);
        w.put("key", key);
        w.put("name", name);
        w.put("failText", failText);
        w.put("isPass", false);
        return w;
    }

    /** GetSearchData SearchID 4: the notice categories, rows [name, id]. */
    private Object noticeSorts(ErpServer.Call c) throws ErpServer.Fault {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : (JSONArray) server.data("notice-sorts")) list.add((JSONObject) o);
        return Records.table(c, list, new String[]{"分类", "ID"}, new String[]{"name", "id"});
    }
}
