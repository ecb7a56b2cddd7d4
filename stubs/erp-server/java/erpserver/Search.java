// Stand-in for the app's ERP back-end: the Search service (the pickers' trees and option tables).
package erpserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * GetSearchData of Search.asmx: answered by the method that a module service registered for the
 * request's SearchID with {@link #answer}; an unknown SearchID is ErrNum 1.
 */
final class Search {
    private Search() {
    }

    static void start(ErpServer server) {
        server.register("Search", "GetSearchData", c -> {
            c.user();
            ErpServer.Method m = server.method("Search", "GetSearchData#" + c.param("SearchID"));
            if (m == null) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "未知的检索号 " + c.param("SearchID"));
            return m.call(c);
        });
        // SearchID 2: the person tree (departments, their people by user id), for sharing and the handler pick;
        // a tree field's picker asks for one level of it (InitValue 0, -1 or a department)
        answer(server, "2", c -> {
            JSONObject persons = (JSONObject) server.data("persons");
            JSONObject n = node(persons.getJSONArray("nodes"), c.param("InitValue"));
            return c.param("InitValue").matches("0|-1") || n != null && !n.getJSONArray("nodes").isEmpty()
                    ? treeLevel(persons.getJSONArray("nodes"), c) : persons;
        });
    }

    /** Registers the answer to GetSearchData for one SearchID. */
    static void answer(ErpServer server, String searchId, ErpServer.Method m) {
        server.register("Search", "GetSearchData#" + searchId, m);
    }

    /** The node of the tree (nodes arrays of {text, value, nodes}) with the value, or null. */
    static JSONObject node(JSONArray nodes, String value) {
        if (nodes == null) return null;
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            if (n.getString("value").equals(value)) return n;
            JSONObject in = node(n.getJSONArray("nodes"), value);
            if (in != null) return in;
        }
        return null;
    }

    /** Adds the nodes (with level and parent) of the tree matching text (all when text is null) to out. */
    private static void treeNodes(JSONArray nodes, int level, String parent, String text, JSONArray out) {
        if (nodes == null) return;
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            JSONArray children = n.getJSONArray("nodes");
            if (text == null || n.getString("text").contains(text))
                out.add(new JSONObject(true).fluentPut("level", level).fluentPut("parentId", Records.number(parent, 0))
                        .fluentPut("childsCount", children == null ? 0 : children.size()).fluentPut("isLaunch", false)
                        .fluentPut("text", n.getString("text")).fluentPut("value", n.getString("value")));
            if (text != null) treeNodes(children, level, n.getString("value"), text, out);
        }
    }

    /** A level of the tree for the tree pickers: InitValue 0 the first level, -1 the nodes whose text holds InitText, else the node's children. */
    static JSONArray treeLevel(JSONArray tree, ErpServer.Call c) throws ErpServer.Fault {
        JSONArray out = new JSONArray();
        String init = c.param("InitValue");
        if ("-1".equals(init)) {
            treeNodes(tree, 1, "0", c.param("InitText"), out);
        } else if (init.isEmpty() || "0".equals(init)) {
            treeNodes(tree, 1, "0", null, out);
        } else {
            JSONObject n = node(tree, init);
            if (n == null) throw new ErpServer.Fault(ErpServer.ERR_PARAM, "没有找到节点 " + init);
            treeNodes(n.getJSONArray("nodes"), 2, init, null, out);
        }
        return out;
    }
}
