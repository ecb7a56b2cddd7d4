/*
 * Receives DetailLoadTask's outcome on the thread it was created on; every message hides progress,
 * then 0 redraws through refreshDetail and 1 shows msg.obj as a long toast.
 */
package com.prinenex.erp.contract;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailHandler extends Handler {
	final ContractDetailActivity activity;

	DetailHandler(ContractDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
		case 0 :
			ContractDetailActivity.refreshDetail(activity);
			break;
		case 1 :
			String info = (String)msg.obj;
			Toast.makeText(activity, info, Toast.LENGTH_LONG).show(); 
			break;
		default :
			break;
		}
		super.handleMessage(msg);
	}

}
