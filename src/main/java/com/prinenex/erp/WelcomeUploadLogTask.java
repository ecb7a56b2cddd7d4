package com.prinenex.erp;

import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.UpLoadLogUtil;

/**
 * Started on its own thread by WelcomeLoginTask after a successful login in upload mode 2.
 */
final class WelcomeUploadLogTask implements Runnable {
    final WelcomeLoginTask loginTask;

    WelcomeUploadLogTask(WelcomeLoginTask loginTask2) {
        loginTask = loginTask2;
    }

    public final void run() {
        AppConstants.ISUPLOAD = 1;
        UpLoadLogUtil.upLoadLog(loginTask.activity.clientConfig,
                loginTask.activity.app);
    }
}
