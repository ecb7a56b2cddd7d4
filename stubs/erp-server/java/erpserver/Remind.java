// Stand-in for the app's ERP back-end: the remind service.
package erpserver;

/** remind.asmx: reminders and their settings. */
final class Remind {
    private final ErpServer server;

    Remind(ErpServer server) {
        this.server = server;
    }
}
