package statistics;

import logging.LogUtil;

/** Login statistics: each event (e.g. "usePwdToLogin", "changeUser") goes to the log. */
public class LoginStatistics {
    private static final LoginStatistics INSTANCE = new LoginStatistics();

    public static LoginStatistics getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event) {
        LogUtil.info("LoginStatistics", event);
    }
}
