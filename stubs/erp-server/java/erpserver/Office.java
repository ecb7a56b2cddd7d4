// Stand-in for the app's ERP back-end: the office service.
package erpserver;

/** office.asmx: schedules and plans (issue 8), notices (issue 10). */
final class Office {
    private final ErpServer server;

    Office(ErpServer server) {
        this.server = server;
    }
}
