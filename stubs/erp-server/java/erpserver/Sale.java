// Stand-in for the app's ERP back-end: the sale service.
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** sale.asmx: customers (issue 6), contacts, follow-ups and contracts (issue 7), reply templates. */
final class Sale {
    private final ErpServer server;

    Sale(ErpServer server) {
        this.server = server;
        // contacts, follow-ups and contracts (issue 7)
        server.register("sale", "PersonList", this::personList);
        server.register("sale", "PersonDetails", this::personDetails);
        server.register("sale", "InitPersonAdd", this::initPersonAdd);
        server.register("sale", "InitPersonUpdate", this::initPersonUpdate);
        server.register("sale", "SavePerson", this::savePerson);
        server.register("sale", "InitReplyAdd", this::initReplyAdd);
        server.register("sale", "GetReplyPartFields", this::getReplyPartFields);
        server.register("sale", "SaveReply", this::saveReply);
        server.register("sale", "AddReplyModel", this::addReplyModel);
        server.register("sale", "ReplyList", this::replyList);
        server.register("sale", "ContractList", this::contractList);
        server.register("sale", "ContractDetails", this::contractDetails);
    }

    // contacts, follow-ups and contracts (issue 7)

    /** Records.query, with the "more" links' keys tord/pord/cord (customer, contact, contract id) compared as whole ids. */
    static List<JSONObject> records(ErpServer server, String name, String where, String sort) {
        StringBuilder rest = new StringBuilder();
        List<String[]> ids = new ArrayList<>();
        for (String part : where.split(";")) {
            int eq = part.indexOf('=');
            String key = eq > 0 ? part.substring(0, eq).trim() : "";
            if (key.equals("tord") || key.equals("pord") || key.equals("cord")) ids.add(new String[] {key, part.substring(eq + 1).trim()});
            else rest.append(part).append(';');
        }
        List<JSONObject> list = Records.query(server, name, rest.toString(), sort);
        for (String[] id : ids)
            list.removeIf(r -> r.containsKey(id[0]) && !id[1].isEmpty() && !id[1].equals(r.getString(id[0])));
        return list;
    }

    /** A "more" group: one table field (utype 7, Key = the list its link opens) with the first 2 records, counting all. */
    private static JSONObject more(String name, String key, List<JSONObject> list, String[] cols, String[] keys) {
        JSONArray rows = new JSONArray();
        for (JSONObject r : list.subList(0, Math.min(2, list.size()))) {
            List<String> row = new ArrayList<>();
            for (String k : keys) row.add(k.equals("name=id") ? r.getString("name") + "=" + r.getString("id") : r.getString(k) == null ? "" : r.getString(k));
            rows.add(row);
        }
        JSONObject table = new JSONObject(true), field = new JSONObject(true), group = new JSONObject(true);
        table.put("pageIndex", 1);
        table.put("pageCount", Math.max(1, (list.size() + 1) / 2));
        table.put("pageSize", 2);
        table.put("recordCount", list.size());
        table.put("cols", cols);
        table.put("rows", rows);
        field.put("Key", key);
        field.put("name", name);
        field.put("utype", 7);
        field.put("tableData", table);
        group.put("name", name);
        group.put("fields", new JSONArray(new ArrayList<Object>(List.of(field))));
        return group;
    }

    /** A copy of the contact form: "relative" (a relative of a contact) or "linkman". */
    private JSONArray contactForm(boolean relative) {
        return JSON.parseArray(((JSONObject) server.data("contacts-form")).getJSONArray(relative ? "relative" : "linkman").toJSONString());
    }

    /** PersonList: IsGeneral true is the birthday tab (contacts whose birthday reminder is on, by month and day). */
    private Object personList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        boolean birthday = Boolean.parseBoolean(c.param("IsGeneral"));
        List<JSONObject> list = records(server, "contacts", c.param("WhereCol"), c.param("SortCol").replace("company", "company_text"));
        if (birthday) {
            list.removeIf(r -> !"1".equals(r.getString("IsRemind")));
            if (c.param("SortCol").isEmpty()) list.sort((a, b) -> a.getString("birthday").substring(5).compareTo(b.getString("birthday").substring(5)));
        }
        String flag = Records.can(user, "detail") ? "=1" : "=0";
        JSONObject t = birthday
                ? Records.table(c, list, new String[] {"ID", "姓名", "关联客户", "生日", "职务", "电子邮件", "手机", "QQ", "地址", "办公电话", "权限"},
                        new String[] {"id", "name", "company_text", "birthday", "job", "email", "mobile", "qq", "address", "phone", flag})
                : Records.table(c, list, new String[] {"ID", "姓名", "关联客户", "职务", "电子邮件", "地址", "手机", "办公电话", "权限"},
                        new String[] {"id", "name", "company_text", "job", "email", "address", "mobile", "phone", flag});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        t.put("whereCol", Records.menu("姓名:name", "传真:fax", "手机2:mobile2", "性别:sex", "QQ:qq", "办公电话:phone", "电子邮件:email", "地址:address",
                "MSN:msn", "手机:mobile", "电话2:phone2", "拼音码:pym", "生日:birthday"));
        t.put("sortCol", Records.menu("姓名:name", "关联客户:company", "来源:preson_ly"));
        return t;
    }

    /** PersonDetails: the contact's fields, then its relatives, contracts and follow-ups ("more" groups). */
    private Object personDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), r = Records.byId(server, "contacts", c.param("ID"));
        String id = r.getString("id");
        JSONObject d = Records.form("联系人详情", contactForm(!r.getString("pord").isEmpty()), r, user, "person");
        JSONArray groups = d.getJSONArray("fieldGroups");
        groups.add(more("亲友", "person", records(server, "contacts", "pord=" + id, "+name"), new String[] {"姓名", "关系", "手机号码"},
                new String[] {"name=id", "relation", "mobile"}));
        groups.add(more("合同", "contract", records(server, "contracts", "pord=" + id, "-date3"), new String[] {"合同主题", "签订日期"},
                new String[] {"title", "date3"}));
        groups.add(more("跟进记录", "replys", records(server, "replys", "pord=" + id, "-date7"), new String[] {"跟进时间", "跟进内容"},
                new String[] {"date7", "intro"}));
        return d;
    }

    /** InitPersonAdd: the empty contact form (IsManCustom false: a relative's). */
    private Object initPersonAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), d = Records.form("联系人添加", contactForm(!Boolean.parseBoolean(c.param("IsManCustom"))), null, user, "person");
        d.put("LastErrorMessage", Records.can(user, "add") ? "" : "您没有添加联系人的权限");
        return d;
    }

    /** InitPersonUpdate: the contact's form; text fields carry their text only (the form keeps a value in place of typed text). */
    private Object initPersonUpdate(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), r = Records.byId(server, "contacts", c.param("ID"));
        JSONObject d = Records.form("联系人修改", contactForm(!r.getString("pord").isEmpty()), r, user, "person");
        for (Object g : d.getJSONArray("fieldGroups"))
            for (Object f : ((JSONObject) g).getJSONArray("fields")) {
                JSONObject field = (JSONObject) f;
                if (!"company".equals(field.getString("Key")) && List.of(3, 5, 14, 15, 17, 19).contains(field.getIntValue("utype"))) field.put("value", "");
            }
        d.put("LastErrorMessage", Records.can(user, "update") ? "" : "您没有修改联系人的权限");
        return d;
    }

    /** SavePerson: JsonData id = the contact to change, or null/"0" for a new one; a relative's form carries "person". */
    private Object savePerson(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> v = Records.saved(c);
        String id = v.get("id");
        JSONObject old = id == null || id.isEmpty() || id.equals("0") ? null : Records.byId(server, "contacts", id);
        boolean relative = old != null ? !old.getString("pord").isEmpty() : v.containsKey("person");
        if (!Records.can(user, old == null ? "add" : "update")) return Records.result(0, "您没有保存联系人的权限", null);
        JSONArray watchs = Records.missing(contactForm(relative), v);
        if (!watchs.isEmpty()) return Records.result(0, "保存失败：", watchs);
        JSONObject r = new JSONObject(true);
        r.putAll(old != null ? old : Records.of(server, "contacts").getJSONObject(0));
        if (old == null) r.replaceAll((k, x) -> "");
        v.forEach((k, x) -> {
            if (!k.equals("id") && !k.equals("tag") && !k.equals("person") && r.containsKey(k)) r.put(k, x == null ? "" : x);
        });
        r.put("id", old == null ? null : id);
        if (relative && old == null) {
            JSONObject of = Records.byId(server, "contacts", v.get("person"));
            r.put("pord", of.getString("id"));
            r.put("tord", of.getString("tord"));
        } else if (!relative) {
            r.put("tord", customerName(r.getString("company")) == null ? "" : r.getString("company"));
            r.put("company_text", customerName(r.getString("company")) == null ? r.getString("company") : customerName(r.getString("company")));
        }
        if (old == null) {
            r.put("IsRemind", "0");
            r.put("date7", Records.today());
        }
        Records.store(server, "contacts", r);
        return Records.result(1, "联系人已保存", null);
    }

    /** The name of customer id in data/customers.json (issue 6), else as the contacts name it, or null. */
    private String customerName(String id) {
        if (id == null || id.isEmpty()) return null;
        if (server.data("customers") != null)
            for (Object o : Records.of(server, "customers"))
                if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("name");
        for (JSONObject r : records(server, "contacts", "tord=" + id, ""))
            if (!r.getString("company_text").isEmpty()) return r.getString("company_text");
        return null;
    }

    /** The follow-up form's "跟进对象" group: a choice of the customer's contacts (utype 25), chosen = person. */
    private JSONObject personChoice(String company, String person) {
        JSONObject g = JSON.parseObject(((JSONObject) server.data("replys-form")).getJSONObject("person").toJSONString());
        JSONArray choices = new JSONArray();
        choices.add(JSON.parseObject("{\"t\":\"请选择\",\"v\":\"0\"}"));
        for (JSONObject r : records(server, "contacts", "tord=" + company, "+name")) {
            JSONObject kv = new JSONObject(true);
            kv.put("t", r.getString("name"));
            kv.put("v", r.getString("id"));
            choices.add(kv);
        }
        JSONObject field = g.getJSONArray("fields").getJSONObject(0);
        field.put("listData", choices);
        for (Object kv : choices)
            if (((JSONObject) kv).getString("v").equals(person)) field.put("text", ((JSONObject) kv).getString("t"));
        field.put("value", person);
        return g;
    }

    /** InitReplyAdd: valueid = the customer, id "1" (customer follow-up, with a choice of its contacts) or "8" (contact). */
    private Object initReplyAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), f = (JSONObject) server.data("replys-form");
        JSONArray groups = new JSONArray(), rows = new JSONArray();
        JSONObject main = JSON.parseObject(f.getJSONObject("main").toJSONString()), table = new JSONObject(true);
        for (Object t : Records.of(server, "reply-templates")) rows.add(List.of(((JSONObject) t).getString("text")));
        table.put("pageIndex", 1);
        table.put("pageCount", 1);
        table.put("pageSize", rows.size());
        table.put("recordCount", rows.size());
        table.put("cols", List.of("模板内容"));
        table.put("rows", rows);
        for (Object o : main.getJSONArray("fields"))
            if ("mblist".equals(((JSONObject) o).getString("Key"))) ((JSONObject) o).put("tableData", table);
        groups.add(main);
        if ("1".equals(c.param("id"))) groups.add(personChoice(c.param("valueid"), ""));
        groups.addAll(f.getJSONArray("groups"));
        return Records.form("添加跟进", groups, null, user, "reply" + c.param("id"));
    }

    /** GetReplyPartFields: after a contact is chosen, the choice, that contact's phones and the detail fields again. */
    private Object getReplyPartFields(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), f = (JSONObject) server.data("replys-form"), info = new JSONObject(true);
        JSONArray groups = new JSONArray(), fields = new JSONArray();
        groups.add(personChoice(c.param("CompanyId"), c.param("PersonId")));
        JSONObject p = c.param("PersonId").matches("\\d+") ? Records.byId(server, "contacts", c.param("PersonId")) : null;
        for (String kn : new String[] {"mobile:手机", "phone:办公电话"}) {
            String k = kn.substring(0, kn.indexOf(':'));
            fields.add(JSON.parseObject("{\"Key\":\"" + k + "\",\"name\":\"" + kn.substring(k.length() + 1) + "\",\"utype\":3,\"oread\":true}"));
            fields.getJSONObject(fields.size() - 1).put("text", p == null ? "" : p.getString(k));
            fields.getJSONObject(fields.size() - 1).put("value", p == null ? "" : p.getString(k));
        }
        info.put("name", "联系人信息");
        info.put("fields", fields);
        groups.add(info);
        groups.add(f.getJSONArray("groups").getJSONObject(0));
        return Records.form("跟进字段", groups, null, user, "");
    }

    /** SaveReply: id "1" (customer: ord = the chosen contact) or "8" (contact: ord = the contact); company = the customer. */
    private Object saveReply(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> v = Records.saved(c);
        if (!Records.can(user, "reply")) return Records.result(0, "您没有添加跟进的权限", null);
        // the content is required (the older form has no 跟进方式 to choose)
        JSONObject main = JSON.parseObject(((JSONObject) server.data("replys-form")).getJSONObject("main").toJSONString());
        main.getJSONArray("fields").removeIf(f -> !"intro".equals(((JSONObject) f).getString("Key")));
        JSONArray watchs = Records.missing(List.of(main), v);
        if (!watchs.isEmpty()) return Records.result(0, "保存失败：", watchs);
        JSONObject r = new JSONObject(true);
        String ord = v.getOrDefault("ord", "");
        r.put("intro", v.get("intro"));
        r.put("date7", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.put("cateid", user.getString("uniqueName"));
        r.put("stype", "8".equals(c.param("id")) ? "2" : "1");
        r.put("tord", v.getOrDefault("company", ""));
        r.put("pord", ord == null || ord.equals("0") || ord.equals("null") ? "" : ord);
        r.put("cord", "");
        r.put("sort98", v.get("sort98"));
        String id = Records.store(server, "replys", r);
        return Records.result(1, "，跟进记录" + id + "已添加", null);
    }

    /** AddReplyModel: newtext becomes a follow-up template. */
    private Object addReplyModel(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        String text = c.param("newtext").trim();
        if (text.isEmpty()) return Records.result(0, "模板内容不能为空", null);
        JSONObject t = new JSONObject(true);
        t.put("text", text);
        Records.store(server, "reply-templates", t);
        return Records.result(1, "模板已添加", null);
    }

    /** ReplyList: the follow-ups of a customer (Stype 1, tord), contact (2, pord) or contract (5, cord), newest first. */
    private Object replyList(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        List<JSONObject> list = records(server, "replys", c.param("WhereCol"), c.param("SortCol").isEmpty() ? "-date7" : c.param("SortCol"));
        for (JSONObject r : list) r.put("when", r.getString("date7") + " " + r.getString("cateid"));
        return Records.table(c, list, new String[] {"跟进时间", "跟进内容"}, new String[] {"when", "intro"});
    }

    /** ContractList: isExpiring true lists the contracts near their end; sorts by the Chinese column names. */
    private Object contractList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        String sort = c.param("SortCol").replace("合同主题", "title").replace("合同编号", "htid").replace("签订日期", "date3");
        List<JSONObject> list = records(server, "contracts", c.param("WhereCol"), sort);
        if (Boolean.parseBoolean(c.param("isExpiring"))) list.removeIf(r -> !"1".equals(r.getString("isExpiring")));
        String can = Records.can(user, "detail") ? "=1" : "=0";
        JSONObject t = Records.table(c, list, new String[] {"ID", "合同主题", "签订日期", "合同编号", "负责人", "合同金额", "已收金额", "未收金额", "币种", "开始日期",
                "终止日期", "权限", "链接", "客户ID", "到期日期"}, new String[] {"id", "title", "date3", "htid", "owner", "money1", "money2", "money3",
                "currency", "date1", "date2", can, can, "company", "date2"});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        return t;
    }

    /** ContractDetails: the contract's fields (money in its currency), then its fees and follow-ups ("more" groups). */
    private Object contractDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user(), r = Records.byId(server, "contracts", c.param("ID"));
        JSONArray form = JSON.parseArray(((JSONArray) server.data("contracts-form")).toJSONString());
        for (Object o : form.getJSONObject(0).getJSONArray("fields"))
            if ("money1".equals(((JSONObject) o).getString("Key"))) ((JSONObject) o).put("currency", r.getIntValue("currency"));
        JSONObject d = Records.form("合同详情", form, r, user, "contract");
        JSONArray groups = d.getJSONArray("fieldGroups");
        groups.add(more("费用记录", "pay", records(server, "fees", "cord=" + r.getString("id"), "-date7"), new String[] {"费用金额", "费用类别", "录入日期"},
                new String[] {"money", "name", "date7"}));
        groups.add(more("跟进记录", "replys", records(server, "replys", "cord=" + r.getString("id"), "-date7"), new String[] {"跟进时间", "跟进内容"},
                new String[] {"date7", "intro"}));
        return d;
    }
}
