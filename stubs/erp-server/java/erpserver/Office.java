// Stand-in for the app's ERP back-end: the office service.
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** office.asmx: schedules and plans, notices. */
final class Office {
    private final ErpServer server;

    Office(ErpServer server) {
        this.server = server;
        // notices
        server.register("office", "AnnouncementList", this::announcementList);
        server.register("office", "SaveAnnouncement", this::saveAnnouncement);
        Search.answer(server, "4", this::noticeSorts);
        // schedules, week and month plans
        server.register("office", "ScheduleList", this::scheduleList);
        server.register("office", "WeekList", c -> planList(c, "weekplans", "1"));
        server.register("office", "MonthList", c -> planList(c, "monthplans", "3"));
        server.register("office", "InitScheduleAdd", this::initScheduleAdd);
        server.register("office", "InitPersonUpdate", this::initPersonUpdate);
        server.register("office", "SaveSchedule", this::saveSchedule);
        server.register("office", "ScheduleDetails", this::scheduleDetails);
        server.register("office", "InitScheduleQTAdd", this::initScheduleQTAdd);
        server.register("office", "InitDataAdd", this::initDataAdd);
        server.register("office", "SaveData", this::saveData);
        server.register("office", "DataDetails", this::dataDetails);
    }

    // schedules, week and month plans
    // Records: schedules.json (day schedules; cateid = the owner's user id), weekplans.json (type 1
    // plan, 2 summary, 12 review), monthplans.json (3, 4, 13), daynotes.json (11 day summary, 17 day
    // review); plans, summaries and reviews are keyed by cateid (the user) and date1 (the day, the
    // week's Monday or the month's first day). Forms: schedule-forms.json.

    private JSONObject forms() {
        return (JSONObject) server.data("schedule-forms");
    }

    /** The form's groups with the person tree (data/persons.json) on every person field (utype 11). */
    private JSONArray groups(String form) {
        JSONArray groups = JSON.parseArray(forms().getJSONArray(form).toJSONString());
        for (Object g : groups)
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if (((JSONObject) f).getIntValue("utype") == 11) ((JSONObject) f).put("TreeData", server.data("persons"));
        return groups;
    }

    /** The names of comma-joined user ids, from the person tree. */
    private String personNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject n = Search.node(((JSONObject) server.data("persons")).getJSONArray("nodes"), id.trim());
            if (n != null && n.getJSONArray("nodes").isEmpty()) names.add(n.getString("text"));
        }
        return String.join(",", names);
    }

    private static String day(String dateTime) {
        return dateTime == null ? "" : dateTime.trim().split(" ")[0];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The tag's parts: "date1=…;cateid=…;lcb=…;H=…". */
    private static Map<String, String> tag(String tag) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String part : tag.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) m.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return m;
    }

    /** One field of a detail group: {Key, name, utype, value, text}. */
    private static JSONObject field(String key, String name, int utype, String text) {
        JSONObject f = new JSONObject(true);
        f.put("Key", key);
        f.put("name", name);
        f.put("utype", utype);
        f.put("value", text);
        f.put("text", text == null ? "" : text);
        return f;
    }

    /** A table field (utype 7) whose rows are record[key] per key. */
    private static JSONObject tableField(String key, String name, String[] cols, String[] keys, List<JSONObject> records) {
        JSONArray rows = new JSONArray();
        for (JSONObject r : records) {
            List<String> row = new ArrayList<>();
            for (String k : keys) row.add(k.startsWith("=") ? k.substring(1) : r.getString(k) == null ? "" : r.getString(k));
            rows.add(row);
        }
        JSONObject t = new JSONObject(true);
        t.put("pageIndex", 1);
        t.put("pageCount", 1);
        t.put("pageSize", Math.max(10, rows.size()));
        t.put("recordCount", rows.size());
        t.put("cols", cols);
        t.put("rows", rows);
        JSONObject f = field(key, name, 7, "");
        f.put("tableData", t);
        return f;
    }

    private static JSONObject group(String name, boolean visible, JSONObject... fields) {
        JSONObject g = new JSONObject(true);
        g.put("name", name);
        g.put("visible", visible);
        JSONArray a = new JSONArray();
        for (JSONObject f : fields) a.add(f);
        g.put("fields", a);
        return g;
    }

    /** The hidden group "<name>" whose pd_lcb rows (name, lcb) list the reviews the user may write. */
    private JSONObject reviewChoices(String name, JSONObject user) {
        List<JSONObject> choices = new ArrayList<>();
        if (Records.can(user, "add"))
            for (Object o : forms().getJSONArray("lcb")) {
                JSONObject r = new JSONObject();
                r.put("name", ((JSONArray) o).getString(0));
                r.put("lcb", ((JSONArray) o).getString(1));
                choices.add(r);
            }
        return group(name, false, tableField("pd_lcb", "点评", new String[] {"点评类型", "lcb_hidden"}, new String[] {"name", "lcb"}, choices));
    }

    /** The notes (summaries, reviews) of one type for the user and date. */
    private List<JSONObject> notes(String file, String type, String user, String date) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : Records.query(server, file, null, "+time"))
            if (type.equals(r.getString("type")) && user.equals(r.getString("cateid")) && date.equals(r.getString("date1"))) list.add(r);
        return list;
    }

    private Object scheduleList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        // status 0 is the search panel's 全部
        String where = c.param("WhereCol").replaceAll("(^|;)status=0(?=;|$)", "$1");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject r : Records.query(server, "schedules", where, c.param("SortCol").isEmpty() ? "-date1" : c.param("SortCol"))) {
            JSONObject v = (JSONObject) r.clone();
            v.put("who", "执行人：" + r.getString("person_text"));
            v.put("state", ("3".equals(r.getString("status")) ? "<font color='red'>" : "<font>") + r.getString("status_text") + "</font>");
            v.put("subject", "<b>" + r.getString("title") + "</b>" + (r.getString("company").isEmpty() ? "" : "　" + r.getString("company")));
            v.put("detail", Records.can(user, "detail") ? "1" : "0");
            views.add(v);
        }
        JSONObject t = Records.table(c, views, new String[] {"编号", "执行人", "状态", "开始时间", "结束时间", "日程主题", "详情"},
                new String[] {"id", "who", "state", "date1", "date2", "subject", "detail"});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        return t;
    }

    private Object initScheduleAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        String today = Records.today();
        JSONObject defaults = new JSONObject();
        defaults.put("date1", today + " 09:00");
        defaults.put("date2", today + " 18:00");
        defaults.put("status", "1");
        return Records.form("日程添加", groups("schedule"), defaults, user, "");
    }

    /** The edit form of a schedule (ID). */
    private Object initPersonUpdate(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        return textOnly(Records.form("日程修改", groups("schedule"), Records.byId(server, "schedules", c.param("ID")), user, ""));
    }

    /** Multi-line texts (utype 19) carry their content as text only: a value would be sent back instead of the edit. */
    private static JSONObject textOnly(JSONObject detail) {
        for (Object g : detail.getJSONArray("fieldGroups"))
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if (((JSONObject) f).getIntValue("utype") == 19) ((JSONObject) f).put("value", "");
        return detail;
    }

    /** tag 1: a new schedule; tag 2: the talk progress (intro2) of schedule ID. */
    private Object saveSchedule(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> v = Records.saved(c);
        if ("2".equals(c.param("tag"))) {
            String id = v.get("ID") != null ? v.get("ID") : v.get("id");
            if (v.get("intro2") == null || v.get("intro2").trim().isEmpty())
                return Records.result(0, "洽谈进展不能为空", null);
            JSONObject r = Records.byId(server, "schedules", id);
            synchronized (server) {
                r.put("intro2", v.get("intro2"));
            }
            return Records.result(1, "保存成功", null);
        }
        if (!Records.can(user, "add")) return Records.result(0, "您没有添加日程的权限", null);
        JSONArray watchs = Records.missing(forms().getJSONArray("schedule"), v);
        if (!watchs.isEmpty()) return Records.result(0, "保存失败", watchs);
        JSONObject r = new JSONObject(true);
        for (String k : new String[] {"title", "company", "sort", "sort1", "area", "date1", "date2", "status", "person", "mobile", "intro", "IsRemind"})
            r.put(k, v.get(k) == null ? "" : v.get(k));
        if (r.getString("status").isEmpty()) r.put("status", "1");
        r.put("status_text", new String[] {"", "待完成", "已完成", "已延误"}[Records.number(r.getString("status"), 1)]);
        r.put("person_text", personNames(r.getString("person")));
        r.put("cateid", user.getString("id"));
        r.put("tel", "");
        r.put("intro2", "");
        if (r.getString("IsRemind").isEmpty()) r.put("IsRemind", "0");
        Records.store(server, "schedules", r);
        return Records.result(1, "保存成功", null);
    }

    private Object scheduleDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = Records.byId(server, "schedules", c.param("ID"));
        String owner = r.getString("cateid"), date = day(r.getString("date1"));
        JSONArray groups = new JSONArray();
        groups.add(group("基本信息", true, field("title", "日程主题", 3, r.getString("title")), field("company", "关联客户", 3, r.getString("company")),
                field("date1", "开始时间", 3, r.getString("date1")), field("date2", "结束时间", 3, r.getString("date2")),
                field("status", "状态", 3, r.getString("status_text")), field("person", "执行人", 3, r.getString("person_text")),
                field("mobile", "手机", 3, r.getString("mobile")), field("tel", "电话", 3, r.getString("tel")),
                field("intro", "日程内容", 3, r.getString("intro")), field("cateid", "人员", 9, owner)));
        groups.add(group("洽谈进展", true, field("intro2", "洽谈进展", 3, r.getString("intro2"))));
        groups.add(group("当天总结", true, tableField("summary", "当天总结", new String[] {"总结人", "总结内容", "时间"},
                new String[] {"author_text", "intro", "time"}, notes("daynotes", "11", owner, date))));
        groups.add(group("点评", true, tableField("review", "点评", new String[] {"点评人", "点评内容", "时间"},
                new String[] {"author_text", "intro", "time"}, notes("daynotes", "17", owner, date))));
        groups.add(reviewChoices("添加点评", user));
        JSONObject d = new JSONObject(true);
        d.put("name", "日程详情");
        d.put("power", Records.power(user));
        d.put("Tag", "");
        d.put("fieldGroups", groups);
        return d;
    }

    /** The talk progress form of schedule ID: intro2 (its text) and mblist (the talk templates). */
    private Object initScheduleQTAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = Records.byId(server, "schedules", c.param("ID"));
        JSONObject d = Records.form("日程洽谈进展", groups("talk"), r, user, "");
        List<JSONObject> templates = new ArrayList<>();
        // the templates that AddReplyModel (sale.asmx) keeps in data/reply-templates.json
        Object all = server.data("reply-templates");
        if (all instanceof JSONArray)
            synchronized (server) {
                for (Object o : (JSONArray) all) {
                    JSONObject t = new JSONObject();
                    JSONObject rec = (JSONObject) o;
                    t.put("text", rec.containsKey("text") ? rec.getString("text") : rec.getString("intro"));
                    templates.add(t);
                }
            }
        JSONObject mblist = tableField("mblist", "模板", new String[] {"模板"}, new String[] {"text"}, templates);
        d.getJSONArray("fieldGroups").getJSONObject(0).getJSONArray("fields").set(1, mblist);
        return d;
    }

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** The add form of the tag's H: plans (1 week, 3 month: date1 a choice of periods) or notes. */
    private Object initDataAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> tag = tag(c.param("tag"));
        String h = tag.getOrDefault("H", ""), date = day(tag.get("date1"));
        if (date.isEmpty() || !tag.containsKey("cateid")) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "tag 格式错误");
        boolean plan = "1".equals(h) || "3".equals(h);
        JSONObject values = new JSONObject();
        if (plan)
            for (JSONObject r : notes("1".equals(h) ? "weekplans" : "monthplans", h, tag.get("cateid"), date)) values.putAll(r);
        values.put("date1", date);
        values.put("cateid", tag.get("cateid"));
        values.put("lcb", tag.getOrDefault("lcb", "0"));
        values.put("type", h);
        String name = names().getOrDefault(h, "");
        JSONObject d = textOnly(Records.form(name, groups(plan ? "plan" : "note"), values, user, c.param("tag")));
        if (plan) {
            JSONArray periods = new JSONArray();
            LocalDate at = LocalDate.parse(date, YMD);
            for (int i = -4; i <= 4; i++) {
                LocalDate from = "1".equals(h) ? at.plusWeeks(i) : at.plusMonths(i).withDayOfMonth(1);
                JSONObject kv = new JSONObject(true);
                kv.put("t", "1".equals(h) ? from + "至" + from.plusDays(6) : from.getYear() + "年" + from.getMonthValue() + "月");
                kv.put("v", from.format(YMD));
                periods.add(kv);
            }
            d.getJSONArray("fieldGroups").getJSONObject(0).getJSONArray("fields").getJSONObject(0).put("listData", periods);
        }
        return d;
    }

    private static Map<String, String> names() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("1", "周计划");
        m.put("2", "周总结");
        m.put("3", "月计划");
        m.put("4", "月总结");
        m.put("11", "当天总结");
        m.put("12", "周评定");
        m.put("13", "月评定");
        m.put("17", "当天评定");
        return m;
    }

    /** Stores a plan (replacing the user's plan of that period), a summary or a review, by its type. */
    private Object saveData(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> v = Records.saved(c);
        String type = v.getOrDefault("type", "");
        if (!names().containsKey(type)) return Records.result(0, "未知的类型 " + type, null);
        boolean plan = "1".equals(type) || "3".equals(type);
        if (!Records.can(user, "add")) return Records.result(0, "您没有添加" + names().get(type) + "的权限", null);
        JSONArray watchs = Records.missing(forms().getJSONArray(plan ? "plan" : "note"), v);
        if (!watchs.isEmpty()) return Records.result(0, "保存失败", watchs);
        String file = type.matches("1|2|12") ? "weekplans" : type.matches("3|4|13") ? "monthplans" : "daynotes";
        String date = day(v.get("date1")), cateid = v.getOrDefault("cateid", "");
        JSONObject r = new JSONObject(true);
        if (plan)
            for (JSONObject old : notes(file, type, cateid, date)) r.put("id", old.getString("id"));
        LocalDate at = LocalDate.parse(date, YMD);
        r.put("type", type);
        r.put("date1", date);
        r.put("date2", "daynotes".equals(file) ? date : ("weekplans".equals(file) ? at.plusDays(6) : at.with(TemporalAdjusters.lastDayOfMonth())).format(YMD));
        r.put("cateid", cateid);
        r.put("lcb", v.getOrDefault("lcb", "0"));
        r.put("author", user.getString("id"));
        r.put("author_text", user.getString("uniqueName"));
        r.put("intro", v.get("intro"));
        r.put("share", v.getOrDefault("share", ""));
        r.put("share_text", personNames(r.getString("share")));
        r.put("time", now());
        Records.store(server, file, r);
        return Records.result(1, "保存成功", null);
    }

    /** The week (type 1) or month (type 2) of user and date: its plan, summaries, reviews and review choices. */
    private Object dataDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        boolean week = !"2".equals(c.param("type"));
        String file = week ? "weekplans" : "monthplans", who = c.param("user"), date = day(c.param("date"));
        String word = week ? "周" : "月";
        List<JSONObject> plans = notes(file, week ? "1" : "3", who, date);
        JSONObject plan = plans.isEmpty() ? new JSONObject() : plans.get(0);
        JSONArray groups = new JSONArray();
        groups.add(group("基本信息", true, field("name", "人员", 3, personNames(who)),
                field("date1", "开始日期", 3, date), field("date2", "结束日期", 3, plan.getString("date2")),
                field("intro", word + "计划", 3, plan.getString("intro")), field("cateid", "人员", 9, who)));
        groups.add(group(word + "总结", true, tableField("summary", word + "总结", new String[] {"总结人", "总结内容", "时间"},
                new String[] {"author_text", "intro", "time"}, notes(file, week ? "2" : "4", who, date))));
        groups.add(group(word + "点评", true, tableField("review", word + "点评", new String[] {"点评人", "点评内容", "时间"},
                new String[] {"author_text", "intro", "time"}, notes(file, week ? "12" : "13", who, date))));
        groups.add(reviewChoices("添加评定", user));
        JSONObject d = new JSONObject(true);
        d.put("name", word + "计划详情");
        d.put("power", Records.power(user));
        d.put("Tag", "");
        d.put("fieldGroups", groups);
        return d;
    }

    /** WeekList / MonthList: the plans (type), searched by intro1 (plan) / intro2 (summary) in WhereCol or SortCol. */
    private Object planList(ErpServer.Call c, String file, String type) throws ErpServer.Fault {
        JSONObject user = c.user();
        boolean week = "weekplans".equals(file);
        // the week screen sends its search in SortCol, the month screen in WhereCol
        String where = c.param("WhereCol") + ";" + (c.param("SortCol").contains("=") ? c.param("SortCol") : "");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject r : Records.query(server, file, null, "-date1")) {
            if (!type.equals(r.getString("type"))) continue;
            JSONObject v = (JSONObject) r.clone();
            List<JSONObject> summaries = notes(file, week ? "2" : "4", r.getString("cateid"), r.getString("date1"));
            StringBuilder s = new StringBuilder();
            for (JSONObject x : summaries) s.append(x.getString("intro")).append(' ');
            v.put("intro1", r.getString("intro"));
            v.put("intro2", s.toString().trim());
            if (!Records.matches(v, where)) continue;
            v.put("from", r.getString("date1") + " 00:00:00");
            v.put("to", r.getString("date2") + " 00:00:00");
            v.put("who", personNames(r.getString("cateid")));
            v.put("summed", summaries.isEmpty() ? "未总结" : "已总结");
            v.put("detail", Records.can(user, "detail") ? "1" : "0");
            views.add(v);
        }
        JSONObject t = Records.table(c, views, new String[] {"开始日期", "结束日期", "人员编号", "人员", "计划内容", "总结", "详情"},
                new String[] {"from", "to", "cateid", "who", "intro1", "summed", "detail"});
        LocalDate today = LocalDate.now();
        LocalDate start = week ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today.withDayOfMonth(1);
        // the add screen's tag: this period, the user, lcb 0 and H (the plan's type)
        t.put("remark", "date1=" + start.format(YMD) + ";cateid=" + user.getString("id") + ";lcb=0;H=" + type);
        return t;
    }

    // notices: data/notices.json, categories data/notice-sorts.json, required fields data/notice-form.json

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
