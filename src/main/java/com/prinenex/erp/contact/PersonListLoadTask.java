/*
 * Fetches the contact list off the UI thread and reports back through the activity's handler. The
 * result is written to activity.listResult before any message is sent, so the handler can read it
 * when the message arrives. Message 0 means a first load, 1 a refresh, and -1 a failure carrying
 * its text in obj.
 */
package com.prinenex.erp.contact;

import android.os.Message;

import com.prinenex.erp.global.bean.client.ClientListRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class PersonListLoadTask implements Runnable {
	final ContactMainActivity activity;
	private final ClientListRequest request;
	private final boolean refresh;

	PersonListLoadTask(ContactMainActivity activity, ClientListRequest request, boolean refresh) {
		this.activity = activity;
		this.request = request;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		try {
			// Assigned even when null, replacing any earlier result.
			activity.listResult = activity.personManager.getPersonList(request);
			if (activity.listResult != null) {
				if (!refresh) {
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = -1;
				// A null result sends -1 with empty text, unlike an AppException, which carries
				// its error text.
				msg.obj = "";
				activity.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.handler.obtainMessage();
			msg.what = -1;
			// The error text is built from the exception's message and code by
			// BusinessExceptionUtils.
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
