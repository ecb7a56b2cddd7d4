package com.prinenex.erp;

import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.UpLoadLogUtil;

/**
 * Started on its own thread by LoginTask2 after a successful login in upload mode 2.
 */
final class UploadLogTask2 implements Runnable {
    final LoginTask2 loginTask;

    UploadLogTask2(LoginTask2 loginTask2) {
        loginTask = loginTask2;
    }

    public final void run() {
        AppConstants.ISUPLOAD = 1;
        UpLoadLogUtil.upLoadLog(loginTask.activity.clientConfig,
                loginTask.activity.app);
    }
}
