// Stand-in for the app's ERP back-end: the Bank service.
package erpserver;

/** Bank.asmx: accounts, transactions and receivables (issue 9), fee records (issue 7). */
final class Bank {
    private final ErpServer server;

    Bank(ErpServer server) {
        this.server = server;
        // fee records (issue 7)
        server.register("Bank", "payList", this::payList);
    }

    // fee records (issue 7)

    /** payList: the fee records of a customer (tord), contact (pord) or contract (cord), newest first. */
    private Object payList(ErpServer.Call c) throws ErpServer.Fault {
        c.user();
        return Records.table(c, Sale.records(server, "fees", c.param("WhereCol"), c.param("SortCol").isEmpty() ? "-date7" : c.param("SortCol")),
                new String[] {"费用金额", "费用类别", "录入人", "费用说明", "录入日期"}, new String[] {"money", "name", "inputname", "intro", "date7"});
    }
}
