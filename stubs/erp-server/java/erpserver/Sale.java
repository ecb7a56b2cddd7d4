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

/** sale.asmx: customers, contacts, follow-ups and contracts, reply templates. */
final class Sale {
    private final ErpServer server;

    Sale(ErpServer server) {
        this.server = server;
        // customers
        server.register("sale", "CustomList", this::customList);
        server.register("sale", "OptionsValues", this::optionsValues);
        server.register("sale", "InitCustomAdd", this::initCustomAdd);
        server.register("sale", "InitCustomUpdate", this::initCustomUpdate);
        server.register("sale", "SaveCustom", this::saveCustom);
        server.register("sale", "CustomDetails", this::customDetails);
        server.register("sale", "InitCustonmSp", this::initCustomSp);
        server.register("sale", "SaveCustomSp", this::saveCustomSp);
        server.register("sale", "SaveShareCustom", this::saveShareCustom);
        // SearchID 100: the area tree of the customer form's 客户区域 field (data/areas.json)
        Search.answer(server, "100", this::areaTree);
        // contacts, follow-ups and contracts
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

    // contacts, follow-ups and contracts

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
        List<JSONObject> list = Records.query(server, "contacts", c.param("WhereCol"), c.param("SortCol").replace("company", "company_text"));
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
        groups.add(more("亲友", "person", Records.query(server, "contacts", "pord=" + id, "+name"), new String[] {"姓名", "关系", "手机号码"},
                new String[] {"name=id", "relation", "mobile"}));
        groups.add(more("合同", "contract", Records.query(server, "contracts", "pord=" + id, "-date3"), new String[] {"合同主题", "签订日期"},
                new String[] {"title", "date3"}));
        groups.add(more("跟进记录", "replys", Records.query(server, "replys", "pord=" + id, "-date7"), new String[] {"跟进时间", "跟进内容"},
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

    /** The name of customer id in data/customers.json, else as the contacts name it, or null. */
    private String customerName(String id) {
        if (id == null || id.isEmpty()) return null;
        if (server.data("customers") != null)
            for (Object o : Records.of(server, "customers"))
                if (((JSONObject) o).getString("id").equals(id)) return ((JSONObject) o).getString("name");
        for (JSONObject r : Records.query(server, "contacts", "tord=" + id, ""))
            if (!r.getString("company_text").isEmpty()) return r.getString("company_text");
        return null;
    }

    /** The follow-up form's "跟进对象" group: a choice of the customer's contacts (utype 25), chosen = person. */
    private JSONObject personChoice(String company, String person) {
        JSONObject g = JSON.parseObject(((JSONObject) server.data("replys-form")).getJSONObject("person").toJSONString());
        JSONArray choices = new JSONArray();
        choices.add(JSON.parseObject("{\"t\":\"请选择\",\"v\":\"0\"}"));
        for (JSONObject r : Records.query(server, "contacts", "tord=" + company, "+name")) {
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
        JSONObject p = c.param("PersonId").matches("[1-9]\\d*") ? Records.byId(server, "contacts", c.param("PersonId")) : null;
        for (String kn : new String[] {"mobile:手机", "phone:办公电话"}) {
            String k = kn.substring(0, kn.indexOf(':'));
            fields.add(JSON.parseObject("{\"Key\":\"" + k + "\",\"name\":\"" + kn.substring(k.length() + 1) + "\",\"utype\":3,\"size\":20,\"oread\":true}"));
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
        List<JSONObject> list = Records.query(server, "replys", c.param("WhereCol"), c.param("SortCol").isEmpty() ? "-date7" : c.param("SortCol"));
        for (JSONObject r : list) r.put("when", r.getString("date7") + " " + r.getString("cateid"));
        return Records.table(c, list, new String[] {"跟进时间", "跟进内容"}, new String[] {"when", "intro"});
    }

    /** ContractList: isExpiring true lists the contracts near their end; sorts by the Chinese column names. */
    private Object contractList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        String sort = c.param("SortCol").replace("合同主题", "title").replace("合同编号", "htid").replace("签订日期", "date3");
        List<JSONObject> list = Records.query(server, "contracts", c.param("WhereCol"), sort);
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
        groups.add(more("费用记录", "pay", Records.query(server, "fees", "cord=" + r.getString("id"), "-date7"), new String[] {"费用金额", "费用类别", "录入日期"},
                new String[] {"money", "name", "date7"}));
        groups.add(more("跟进记录", "replys", Records.query(server, "replys", "cord=" + r.getString("id"), "-date7"), new String[] {"跟进时间", "跟进内容"},
                new String[] {"date7", "intro"}));
        return d;
    }

    // customers
    // data/customers.json: the records (owner = user id, "" for a public customer; shareName = the
    // user ids it is shared with). data/customers-form.json: "form" (the add/edit groups),
    // "detail" (the fields the detail adds to the first group) and "more" (the detail's groups
    // listing a module's records of the customer: records whose tord, or else company, is its id).

    private static final String[] GENERAL_COLS = {"id_hidden", "客户名称", "客户编号", "联系人", "电话", "跟进程度", "最后联系",
            "perm_hidden", "contact_perm_hidden", "contact_id_hidden"};
    private static final String[] GENERAL_KEYS = {"id", "name", "khid", "contact", "phone", "sort1_text", "date_lx", "perm",
            "contact_perm", "contact_id"};
    private static final String[] MINE_COLS = {"id_hidden", "客户名称", "客户分类", "跟进程度", "客户编号", "contact_id_hidden", "联系人",
            "电话", "客户来源", "客户价值", "行业", "地址", "领用日期", "最后联系", "perm_hidden", "contact_perm_hidden", "sort_hidden",
            "sort1_hidden"};
    private static final String[] MINE_KEYS = {"id", "name", "sort_text", "sort1_text", "khid", "contact_id", "contact", "phone",
            "ly_text", "jz_text", "trade_text", "address", "date2", "date_lx", "perm", "contact_perm", "sort", "sort1"};

    private JSONArray form(String part) {
        return ((JSONObject) server.data("customers-form")).getJSONArray(part);
    }

    /** The customer is the user's own or shared with the user. */
    private static boolean isMine(JSONObject user, JSONObject r) {
        String me = user.getString("id");
        return me.equals(r.getString("owner")) || ("," + r.getString("shareName") + ",").contains("," + me + ",");
    }

    /** The user may open the customer: the detail right, and the customer is public or the user's. */
    private static boolean mayOpen(JSONObject user, JSONObject r) {
        return Records.can(user, "detail") && (r.getString("owner").isEmpty() || isMine(user, r));
    }

    /** CustomList: IsGeneral true = all customers, false = the user's own and shared ones. */
    private Object customList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        boolean general = !"false".equalsIgnoreCase(c.param("IsGeneral"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : Records.query(server, "customers", c.param("WhereCol"), c.param("SortCol"))) {
            if (!general && !isMine(user, r)) continue;
            JSONObject row = (JSONObject) r.clone();
            row.put("perm", mayOpen(user, r) ? "1" : "0");
            row.put("contact_perm", Records.can(user, "detail") && !r.getString("contact_id").isEmpty() ? "1" : "0");
            rows.add(row);
        }
        JSONObject t = Records.table(c, rows, general ? GENERAL_COLS : MINE_COLS, general ? GENERAL_KEYS : MINE_KEYS);
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        t.put("whereCol", Records.menu("客户名称:name", "客户分类:sort", "传真:fax", "地址:address", "客户来源:ly", "拼音码:pym",
                "跟进程度:sort1", "邮编:zip", "客户编号:khid", "客户价值:jz", "行业:trade", "网址:url", "备注:intro", "电话:phone"));
        t.put("sortCol", Records.menu("客户名称:name", "客户编号:khid", "领用日期:date2", "最后联系:date_lx", "领用人员:preson_ly"));
        return t;
    }

    /** The form field with the key, or null. */
    private JSONObject formField(String key) {
        for (Object g : form("form"))
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if (key.equals(((JSONObject) f).getString("Key"))) return (JSONObject) f;
        return null;
    }

    /** OptionsValues: "全部" (empty value, no filter) and the choices of the form field named by OptionName (tel.<key>): rows [value, text]. */
    private Object optionsValues(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        String name = c.param("OptionName");
        JSONObject field = formField(name.substring(name.indexOf('.') + 1));
        if (field == null || field.getJSONArray("listData") == null) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "没有选项 " + name);
        List<JSONObject> options = field.getJSONArray("listData").toJavaList(JSONObject.class);
        options.add(0, new JSONObject(true).fluentPut("v", "").fluentPut("t", "全部"));
        return Records.table(c, options, new String[] {"值", "名称"}, new String[] {"v", "t"});
    }

    private String nextKhid() {
        int max = 0;
        for (JSONObject r : Records.query(server, "customers", null, null))
            max = Math.max(max, Records.number(r.getString("khid").replaceAll("\\D", ""), 0));
        return String.format("KH%04d", max + 1);
    }

    private Object initCustomAdd(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = new JSONObject();
        r.put("khid", nextKhid());
        boolean man = !"false".equalsIgnoreCase(c.param("IsManCustom"));
        JSONObject d = Records.form(man ? "个人客户添加" : "单位客户添加", form("form"), r, user, "custom");
        d.put("LastErrorMessage", Records.can(user, "add") ? "" : "您没有添加客户的权限");
        return d;
    }

    private Object initCustomUpdate(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject d = Records.form("客户修改", form("form"), Records.byId(server, "customers", c.param("ID")), user, "custom");
        // typed fields carry their text only (a text field with a value saves that value, not what is typed)
        for (Object g : d.getJSONArray("fieldGroups"))
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if (!List.of(0, 8).contains(((JSONObject) f).getIntValue("utype"))) ((JSONObject) f).put("value", "");
        d.put("LastErrorMessage", Records.can(user, "update") ? "" : "您没有修改客户的权限");
        return d;
    }

    /** The text of the option or tree node the field's value names. */
    private String textOf(JSONObject field, String value) {
        if (field.getIntValue("utype") == 8) {
            JSONObject node = Search.node((JSONArray) server.data("areas"), value);
            return node == null ? "" : node.getString("text");
        }
        for (Object o : field.getJSONArray("listData"))
            if (value.equals(((JSONObject) o).getString("v"))) return ((JSONObject) o).getString("t");
        return "";
    }

    /**
     * SaveCustom: required fields, then store. order1 2 claims the customer for the user, 1 makes it
     * public. A new 单位客户 (IsManCustom false) needs an auditor: result 2 with its id as message.
     */
    private Object saveCustom(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> v = Records.saved(c);
        v.replaceAll((k, x) -> x == null || "null".equals(x) ? "" : x.trim());
        boolean add = v.get("id").isEmpty();
        if (!Records.can(user, add ? "add" : "update")) return Records.result(0, "您没有权限保存客户", null);
        JSONArray watchs = Records.missing(form("form"), v);
        if (!watchs.isEmpty()) return Records.result(0, "保存失败", watchs);
        JSONObject r = new JSONObject(true);
        if (add) {
            boolean man = !"false".equalsIgnoreCase(c.param("IsManCustom"));
            for (String key : new String[] {"contact", "contact_id", "shareName", "shareName_text", "date_lx"}) r.put(key, "");
            r.put("IsRemind", "0");
            r.put("IsManCustom", man ? "1" : "0");
            r.put("sp", man ? "" : "待选择");
        } else {
            r.putAll(Records.byId(server, "customers", v.get("id")));
        }
        for (Object g : form("form"))
            for (Object f : ((JSONObject) g).getJSONArray("fields")) {
                JSONObject field = (JSONObject) f;
                String key = field.getString("Key");
                if (!v.containsKey(key)) continue;
                r.put(key, v.get(key));
                if (field.containsKey("listData") || field.getIntValue("utype") == 8) r.put(key + "_text", textOf(field, v.get(key)));
            }
        if (r.getString("khid") == null || r.getString("khid").isEmpty()) r.put("khid", nextKhid());
        if (v.containsKey("order1")) {
            boolean claim = "2".equals(v.get("order1"));
            r.put("owner", claim ? user.getString("id") : "");
            r.put("preson_ly", claim ? user.getString("uniqueName") : "");
            r.put("date2", Records.today());
        }
        String id = Records.store(server, "customers", r);
        if (add && "0".equals(r.getString("IsManCustom"))) return Records.result(2, id, null);
        return Records.result(1, add ? "客户添加成功" : "客户修改成功", null);
    }

    /** The auditors: the other users who hold the update right. */
    private List<JSONObject> auditors(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : (JSONArray) server.data("users")) {
            JSONObject u = (JSONObject) o;
            if (!u.getString("id").equals(user.getString("id")) && Records.can(u, "update")) list.add(u);
        }
        return list;
    }

    /** InitCustonmSp: one group whose first field lists the auditors (t name, v user id). */
    private Object initCustomSp(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Records.byId(server, "customers", c.param("CompanyID"));
        JSONArray listData = new JSONArray();
        for (JSONObject u : auditors(user))
            listData.add(new JSONObject(true).fluentPut("t", u.getString("uniqueName")).fluentPut("v", u.getString("id")).fluentPut("tag", ""));
        JSONObject field = new JSONObject(true).fluentPut("Key", "sp").fluentPut("name", "审核人员").fluentPut("utype", 0).fluentPut("listData", listData);
        JSONArray groups = new JSONArray();
        groups.add(new JSONObject(true).fluentPut("name", "审核人员").fluentPut("fields", new JSONArray().fluentAdd(field)));
        return Records.form("选择审核人员", groups, null, user, "custom");
    }

    private Object saveCustomSp(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = Records.byId(server, "customers", c.param("CompanyID"));
        for (JSONObject u : auditors(user))
            if (u.getString("id").equals(c.param("CateidSp"))) {
                synchronized (server) {
                    r.put("sp", u.getString("uniqueName"));
                }
                return Records.result(1, "已提交" + u.getString("uniqueName") + "审核", null);
            }
        return Records.result(0, "请选择有效的审核人员", null);
    }

    /** SaveShareCustom: ShareCustomList (person ids of the person tree, "," joined) replaces the sharing. */
    private Object saveShareCustom(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        if (!Records.can(user, "share")) return Records.result(0, "您没有共享权限", null);
        JSONObject r = Records.byId(server, "customers", c.param("CurrCustomID"));
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (String id : c.param("ShareCustomList").split(",")) {
            JSONObject n = Search.node(((JSONObject) server.data("persons")).getJSONArray("nodes"), id.trim());
            if (n == null) continue;
            ids.add(id.trim());
            names.add(n.getString("text"));
        }
        synchronized (server) {
            r.put("shareName", String.join(",", ids));
            r.put("shareName_text", String.join(",", names));
        }
        return Records.result(1, ids.isEmpty() ? "已取消共享" : "已共享给" + String.join("、", names), null);
    }

    /** Records of the list (data/<list>.json, when present) that belong to the customer. */
    private List<JSONObject> linked(String list, String id) {
        List<JSONObject> out = new ArrayList<>();
        if (server.data(list) != null)
            for (JSONObject r : Records.query(server, list, null, null))
                if (id.equals(r.containsKey("tord") ? r.getString("tord") : r.getString("company"))) out.add(r);
        return out;
    }

    /** CustomDetails: the form and detail groups with the record's texts, then the "more" groups (utype 7 tables). */
    private Object customDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = Records.byId(server, "customers", c.param("ID"));
        if (!mayOpen(user, r)) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "您没有权限查看该客户");
        JSONArray groups = JSON.parseArray(form("form").toJSONString());
        groups.getJSONObject(0).getJSONArray("fields").addAll(form("detail"));
        JSONObject d = Records.form("客户详情", groups, r, user, "custom");
        for (Object g : d.getJSONArray("fieldGroups"))
            for (Object f : ((JSONObject) g).getJSONArray("fields")) {
                if (!((JSONObject) f).containsKey("text")) ((JSONObject) f).put("text", "");
                if (!((JSONObject) f).containsKey("value")) ((JSONObject) f).put("value", "");
            }
        JSONObject def = (JSONObject) server.data("customers-form");
        int size = def.getIntValue("morePageSize");
        for (Object o : def.getJSONArray("more")) {
            JSONObject m = (JSONObject) o;
            List<JSONObject> records = linked(m.getString("list"), r.getString("id"));
            JSONArray rows = new JSONArray();
            for (JSONObject x : records.subList(0, Math.min(size, records.size()))) {
                List<String> row = new ArrayList<>();
                for (Object k : m.getJSONArray("keys")) row.add(x.getString((String) k) == null ? "" : x.getString((String) k));
                rows.add(row);
            }
            JSONObject table = new JSONObject(true).fluentPut("pageIndex", 1).fluentPut("pageCount", Math.max(1, (records.size() + size - 1) / size))
                    .fluentPut("pageSize", size).fluentPut("recordCount", records.size()).fluentPut("cols", m.getJSONArray("cols")).fluentPut("rows", rows);
            JSONObject field = new JSONObject(true).fluentPut("Key", m.getString("key")).fluentPut("name", m.getString("name"))
                    .fluentPut("utype", 7).fluentPut("value", r.getString("id")).fluentPut("text", "").fluentPut("tableData", table);
            d.getJSONArray("fieldGroups").add(new JSONObject(true).fluentPut("name", m.getString("name")).fluentPut("fields", new JSONArray().fluentAdd(field)));
        }
        return d;
    }

    /** GetSearchData 100: the area tree's level (see {@link Search#treeLevel}). */
    private Object areaTree(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        return Search.treeLevel((JSONArray) server.data("areas"), c);
    }
}
