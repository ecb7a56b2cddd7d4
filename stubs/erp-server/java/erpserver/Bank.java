// Stand-in for the app's ERP back-end: the Bank service.
package erpserver;

/** Bank.asmx: accounts, transactions and receivables (issue 9), fee records (issue 7). */
final class Bank {
    private final ErpServer server;

    Bank(ErpServer server) {
        this.server = server;
    }
}
