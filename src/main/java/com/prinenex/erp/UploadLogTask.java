/*
 * Runnable that LoginResultHandler starts on a new thread after a login when the upload mode is 2.
 * It uploads the logs using the login activity's config and appContext.
 */
package com.prinenex.erp;

import com.prinenex.erp.global.utils.UpLoadLogUtil;

final class UploadLogTask implements Runnable {
	final LoginResultHandler handler;

	UploadLogTask(LoginResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		UpLoadLogUtil.upLoadLog(handler.activity.config, handler.activity.appContext);
	}
}
