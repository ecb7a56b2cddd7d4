/*
 * Runnable that loads one contact's details and reports back through the activity's handler. It
 * builds a DetailRequest from activity.detailId and the login session, stores the reply in
 * activity.detailResult and sends what 0 when the reply is non-null. A null reply sends what 1
 * with empty text. An AppException sends what 1 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.contact;

import android.os.Message;

import com.prinenex.erp.global.bean.client.DetailRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class DetailLoadTask implements Runnable {
	final ContactDetailActivity activity;
	DetailLoadTask(ContactDetailActivity activity) {
		this.activity=activity;
	}

	public void run() {
		final DetailRequest req = new DetailRequest();
		req.setClientId(this.activity.detailId);
		req.setSession(this.activity.appContext.getLoginResult().getSession());
		try {
			this.activity.detailResult = this.activity.personManager.getDetails(req);
          	// 加载完毕，使用查询结果
			if (this.activity.detailResult != null) {
				this.activity.handler.sendEmptyMessage(0);
			} else {
				Message message = this.activity.handler.obtainMessage();
				message.what = 1;
				message.obj = "";
				this.activity.handler.sendMessage(message);
			}
		} catch (final AppException e) {
			Message message = this.activity.handler.obtainMessage();
			message.what = 1;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), this.activity);
			this.activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
