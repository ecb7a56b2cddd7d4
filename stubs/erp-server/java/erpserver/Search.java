// Stand-in for the app's ERP back-end: the Search service (the pickers' trees and option tables).
package erpserver;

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
            JSONObject n = Sale.node(persons.getJSONArray("nodes"), c.param("InitValue"));
            return c.param("InitValue").matches("0|-1") || n != null && !n.getJSONArray("nodes").isEmpty()
                    ? Sale.treeLevel(persons.getJSONArray("nodes"), c) : persons;
        });
    }

    /** Registers the answer to GetSearchData for one SearchID. */
    static void answer(ErpServer server, String searchId, ErpServer.Method m) {
        server.register("Search", "GetSearchData#" + searchId, m);
    }
}
