/*
 * Fetches one contract's details on a worker thread and reports the outcome to the activity's
 * uiHandler. It reads the detail id from the launching Intent and sends it with the session as a
 * ContractDetails request. The parsed DetailResult is stored on the activity, then message 0 is
 * posted on success and 1 with text on a null result or an AppException.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class DetailLoadTask implements Runnable {
	final ContractDetailActivity activity;

	DetailLoadTask(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = activity.getIntent();
		// The id is -1 when the Intent has no detailId extra, and it is sent as given.
		activity.detailId = intent.getIntExtra("detailId", -1);
		List<Param> params = new ArrayList<Param>();
		
		params.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
		params.add(new Param("ID", activity.detailId));
		// 参数包含id和session,用来标示身份和查询单据
		Request request = new Request("ContractDetails", activity.serverUrl, params,
				DetailResult.class);
		try {
			// detailResult is set before message 0 is sent, because refreshDetail reads it.
			activity.detailResult = activity.manager.getDetails(request);
			if (activity.detailResult != null) {
				activity.uiHandler.sendEmptyMessage(0);
			} else {
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 1;
				// A null result posts empty text, so the toast shown is blank.
				msg.obj = "";
				activity.uiHandler.sendMessage(msg);
			}
		} catch (AppException e) {
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 1;
			msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),
					e.getErrCode(), activity);
			activity.uiHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
