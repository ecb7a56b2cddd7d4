// Stand-in for the app's ERP back-end: the Bank service.
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Bank.asmx: accounts, transactions and receivables, fee records. */
final class Bank {
    private final ErpServer server;

    Bank(ErpServer server) {
        this.server = server;
        // fee records
        server.register("Bank", "payList", this::payList);
        // accounts, transactions and receivables
        server.register("Bank", "BankMoneyList", this::bankMoneyList);
        server.register("Bank", "BankDetails", this::bankDetails);
        server.register("Bank", "PayBackList", this::payBackList);
        server.register("Bank", "PayBackDetails", this::payBackDetails);
        // SearchID 3: the payment methods of the receivables' search menu (payer search)
        Search.answer(server, "3", this::payMethods);
    }

    // accounts, transactions and receivables

    private static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    /** The WhereCol with its dates written yyyy-MM-dd (the date picker sends 2026-3-5), so they compare as text. */
    static String days(String where) {
        Matcher m = DAY.matcher(where);
        StringBuffer sb = new StringBuffer();
        while (m.find())
            m.appendReplacement(sb, String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        return m.appendTail(sb).toString();
    }

    /** The value of key in a WhereCol ("" when absent). */
    static String value(String where, String key) {
        for (String part : where.split(";"))
            if (part.startsWith(key + "=")) return part.substring(key.length() + 1).trim();
        return "";
    }

    static BigDecimal money(JSONObject r, String key) {
        String v = r.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** An account's transactions, oldest first, each with its balance after it ("balance"). */
    private List<JSONObject> transactions(JSONObject account) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : Records.query(server, "banktransactions", null, null))
            if (t.getString("bankid").equals(account.getString("id"))) list.add((JSONObject) t.clone());
        list.sort(Comparator.comparing((JSONObject t) -> t.getString("date1")).thenComparingInt(t -> Records.number(t.getString("id"), 0)));
        BigDecimal balance = money(account, "money0");
        for (JSONObject t : list) {
            balance = balance.add(money(t, "income")).subtract(money(t, "expense"));
            t.put("balance", balance.toPlainString());
            t.put("money1", money(t, "income").signum() != 0 ? t.getString("income") : t.getString("expense"));
        }
        return list;
    }

    /**
     * Accounts with their balance at the end of the WhereCol's date1_1 (all transactions when absent):
     * rows id, name, balance, currency. date1_0/date1_1 bound the opening date, money1_0/money1_1 the balance.
     */
    private Object bankMoneyList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        String where = days(c.param("WhereCol")), until = value(where, "date1_1");
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject a : Records.query(server, "bankaccounts", null, null)) {
            BigDecimal balance = money(a, "money0");
            for (JSONObject t : transactions(a))
                if (until.isEmpty() || t.getString("date1").compareTo(until) <= 0) balance = new BigDecimal(t.getString("balance"));
            JSONObject r = (JSONObject) a.clone();
            r.put("money1", balance.toPlainString());
            r.put("date1", a.getString("opendate"));
            if (Records.matches(r, where)) shown.add(r);
        }
        JSONObject t = Records.table(c, shown, new String[] {"ID", "账户名称", "余额", "币种"}, new String[] {"id", "name", "money1", "currency"});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        return t;
    }

    /**
     * The account's transactions (BankId), newest first: group 0 the account, income and expense
     * of the rows shown; group 1 a table of date, income, expense, balance, operator. The WhereCol
     * bounds the date (date1) and the amount (money1); cateidname lists the operators' person ids.
     */
    private Object bankDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject account = Records.byId(server, "bankaccounts", c.param("BankId"));
        String where = days(c.param("WhereCol"));
        List<String> operators = value(where, "cateidname").isEmpty() ? null : Arrays.asList(value(where, "cateidname").split(","));
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JSONObject t : transactions(account))
            if (Records.matches(t, where) && (operators == null || operators.contains(t.getString("cateid")))) {
                rows.add(0, t);
                in = in.add(money(t, "income"));
                out = out.add(money(t, "expense"));
            }
        JSONArray groups = new JSONArray();
        groups.add(group("账户", field("账户", account.getString("name")), field("收入", "收入合计：" + in.toPlainString()),
                field("支出", "支出合计：" + out.toPlainString())));
        JSONObject table = field("交易明细", "");
        table.put("utype", 7);
        table.put("tableData", Records.table(c, rows, new String[] {"日期", "收入", "支出", "余额", "经手人"},
                new String[] {"date1", "income", "expense", "balance", "operator"}));
        groups.add(group("交易明细", table));
        JSONObject d = new JSONObject(true);
        d.put("name", account.getString("name"));
        d.put("power", Records.power(user));
        d.put("fieldGroups", groups);
        return d;
    }

    private static JSONObject field(String name, String text) {
        JSONObject f = new JSONObject(true);
        f.put("name", name);
        f.put("text", text);
        f.put("value", text);
        return f;
    }

    private static JSONObject group(String name, JSONObject... fields) {
        JSONObject g = new JSONObject(true);
        g.put("name", name);
        g.put("visible", true);
        g.put("fields", new JSONArray(Arrays.asList((Object[]) fields)));
        return g;
    }

    /** The sort menu's labels, as the receivables screen sends them, to record keys. */
    private static final String[][] PAYBACK_SORT = {{"应收日期", "date1"}, {"到账日期", "date2"}, {"收款金额", "money1"},
            {"底单编号", "ordercode"}, {"回款状态", "paybacktype"}};

    static String sortKeys(String sort, String[][] labels) {
        for (String[] l : labels) sort = sort.replace(l[0], l[1]);
        return sort;
    }

    /** The payment methods: the listData of the receivables form's field "pay". */
    private JSONArray payMethods() {
        for (Object g : (JSONArray) server.data("receivables-form"))
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if ("pay".equals(((JSONObject) f).getString("Key"))) return ((JSONObject) f).getJSONArray("listData");
        return new JSONArray();
    }

    /** GetSearchData SearchID 3: the payment methods (rows text, value), those containing InitText when given. */
    private Object payMethods(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        List<JSONObject> list = new ArrayList<>();
        for (Object o : payMethods())
            if (((JSONObject) o).getString("t").contains(c.param("InitText"))) list.add((JSONObject) o);
        return Records.table(c, list, new String[] {"收款方式", "ID"}, new String[] {"t", "v"});
    }

    /**
     * The receivables (PayBackList): WhereCol pay, paybacktype, telname (contact, phone or
     * mobile), money1_0/_1, date1_0/_1, IsRemind, tord/cord; SortCol by the menu's labels. Rows:
     * 0 id, 1 due date, 2 amount, 3 order code, 4 status, 5 customer, 6 invoice, 7 payment method,
     * 8 remark, 9 id, 10 arrival date, 11 memo, 12 contact, 13 mobile, 14 "1" when the user may
     * open the detail (the detail right, and the user's own or a shared record), 15 currency.
     */
    private Object payBackList(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        Map<String, String> methods = new HashMap<>();
        for (Object o : payMethods()) methods.put(((JSONObject) o).getString("v"), ((JSONObject) o).getString("t"));
        String where = days(c.param("WhereCol")), phone = value(where, "telname");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : Records.query(server, "receivables", where, sortKeys(c.param("SortCol"), PAYBACK_SORT))) {
            r = (JSONObject) r.clone();
            if (!(r.getString("contact") + " " + r.getString("mobile") + " " + r.getString("tel")).contains(phone)) continue;
            r.put("status", "1".equals(r.getString("paybacktype")) ? "已回款" : "未回款");
            r.put("paytext", methods.get(r.getString("pay")));
            r.put("canview", Records.can(user, "detail") && ("1".equals(r.getString("shared"))
                    || r.getString("cateid").equals(user.getString("id"))) ? "1" : "0");
            list.add(r);
        }
        JSONObject t = Records.table(c, list, new String[] {"ID", "应收日期", "收款金额", "底单编号", "回款状态", "客户名称", "开票状态", "收款方式",
                "备注", "明细", "到账日期", "说明", "联系人", "手机", "查看", "币种"}, new String[] {"id", "date1", "money1", "ordercode", "status",
                "customer", "invoice", "paytext", "remark", "id", "date2", "memo", "contact", "mobile", "canview", "currency"});
        t.put("remark", Records.can(user, "add") ? "1" : "0");
        return t;
    }

    /** One receivable (ContractID) in the receivables form, its amount in its own currency. */
    private Object payBackDetails(ErpServer.Call c) throws ErpServer.Fault {
        JSONObject user = c.user();
        JSONObject r = (JSONObject) Records.byId(server, "receivables", c.param("ContractID")).clone();
        r.put("status", "1".equals(r.getString("paybacktype")) ? "已回款" : "未回款");
        for (Object o : payMethods())
            if (((JSONObject) o).getString("v").equals(r.getString("pay"))) r.put("pay_text", ((JSONObject) o).getString("t"));
        JSONObject d = Records.form("回款计划", (JSONArray) server.data("receivables-form"), r, user, r.getString("id"));
        for (Object g : d.getJSONArray("fieldGroups"))
            for (Object f : ((JSONObject) g).getJSONArray("fields"))
                if (((JSONObject) f).containsKey("currency")) ((JSONObject) f).put("currency", r.getIntValue("currency"));
        return d;
    }

    // fee records

    /** payList: the fee records of a customer (tord), contact (pord) or contract (cord), newest first. */
    private Object payList(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        return Records.table(c, Records.query(server, "fees", c.param("WhereCol"), c.param("SortCol").isEmpty() ? "-date7" : c.param("SortCol")),
                new String[] {"费用金额", "费用类别", "录入人", "费用说明", "录入日期"}, new String[] {"money", "name", "inputname", "intro", "date7"});
    }
}
