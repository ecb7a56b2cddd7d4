// Stand-in for the app's ERP back-end: the sale service.
package erpserver;

/** sale.asmx: customers (issue 6), contacts, follow-ups and contracts (issue 7), reply templates. */
final class Sale {
    private final ErpServer server;

    Sale(ErpServer server) {
        this.server = server;
    }
}
