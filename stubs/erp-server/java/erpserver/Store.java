// Stand-in for the app's ERP back-end: the Store service.
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

/** Store.asmx: stock and stores. */
final class Store {
    private final ErpServer server;

    Store(ErpServer server) {
        this.server = server;
        // stock and stores
        server.register("Store", "StoreList", this::storeList);
        server.register("Store", "StoreNames", this::storeNames);
    }

    // stock and stores

    /** The sort menu's labels to record keys. */
    private static final String[][] STOCK_SORT = {{"产品名称", "pname"}, {"产品编号", "porder"}, {"产品型号", "ptype"}};

    /**
     * A Repertory: the page's products (PName, POrder, PType, zdyItems, nums with their stores'
     * kunums) and pageCount. WhereCol pname, porder, ptype (text contains) and cklist (a store id:
     * the products stocked there, with that store's quantities only); SortCol by the menu's labels.
     */
    private Object storeList(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        String where = c.param("WhereCol"), store = Bank.value(where, "cklist");
        List<JSONObject> products = new ArrayList<>();
        for (JSONObject r : Records.query(server, "stock", where, Bank.sortKeys(c.param("SortCol"), STOCK_SORT))) {
            JSONArray nums = new JSONArray();
            boolean stocked = store.isEmpty();
            for (Object o : r.getJSONArray("nums")) {
                JSONObject n = (JSONObject) ((JSONObject) o).clone();
                if (n.getJSONArray("kunums") != null) {
                    JSONArray kunums = new JSONArray();
                    for (Object k : n.getJSONArray("kunums")) {
                        String id = ((JSONObject) k).getString("store");
                        if (!store.isEmpty() && !store.equals(id)) continue;
                        JSONObject ku = new JSONObject(true);
                        ku.put("kuName", Records.byId(server, "stores", id).getString("name"));
                        ku.put("num", ((JSONObject) k).get("num"));
                        ku.put("kynum", ((JSONObject) k).get("kynum"));
                        kunums.add(ku);
                        stocked = true;
                    }
                    n.put("kunums", kunums);
                }
                nums.add(n);
            }
            if (!stocked) continue;
            JSONObject p = new JSONObject(true);
            p.put("PName", r.getString("pname"));
            p.put("POrder", r.getString("porder"));
            p.put("PType", r.getString("ptype"));
            p.put("zdyItems", r.getJSONArray("zdy"));
            p.put("nums", nums);
            products.add(p);
        }
        int size = Records.number(c.param("PageSize"), 20), count = Math.max(1, (products.size() + size - 1) / size);
        int index = Math.min(Math.max(1, Records.number(c.param("PageIndex"), 1)), count);
        JSONObject result = new JSONObject(true);
        result.put("pageCount", count);
        result.put("data", products.subList((index - 1) * size, Math.min(products.size(), index * size)));
        return result;
    }

    /**
     * Store names (rows value, text): with a keytext, the stores whose name contains it; else the
     * classes (as negative values) and stores directly under the class storeCls ("0" the top).
     */
    private Object storeNames(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        String key = c.param("keytext"), cls = c.param("storeCls").isEmpty() ? "0" : c.param("storeCls");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : Records.query(server, "stores", null, null)) {
            if (key.isEmpty() ? !cls.equals(s.getString("parent")) : "class".equals(s.getString("kind")) || !s.getString("name").contains(key)) continue;
            s = (JSONObject) s.clone();
            s.put("value", ("class".equals(s.getString("kind")) ? "-" : "") + s.getString("id"));
            list.add(s);
        }
        return Records.table(c, list, new String[] {"ID", "仓库名称"}, new String[] {"value", "name"});
    }
}
