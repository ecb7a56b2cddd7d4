// Stand-in for the app's ERP back-end: the Store service.
package erpserver;

/** Store.asmx: stock and stores. */
final class Store {
    private final ErpServer server;

    Store(ErpServer server) {
        this.server = server;
    }
}
