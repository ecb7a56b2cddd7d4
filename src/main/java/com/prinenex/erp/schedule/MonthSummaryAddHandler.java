/*
 * Turns the summary tasks' results into UI on the handler's thread: every message hides the
 * progress indicator first; code 1 shows the field groups, codes 2 and 4 toast the error text, and
 * code 3 reports the save and closes the activity.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MonthSummaryAddHandler extends Handler{
	final MonthSummaryAddActivity activity;

	MonthSummaryAddHandler(MonthSummaryAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
			case 1:
				activity.showFieldGroups();
				break;
			case 2:
				Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG).show();
				// Only the two exact re-login texts also close the screen; other errors leave it
				// showing.
				if("被踢下线，请重新登陆".equals((String)msg.obj)||"凭证失效，请重新登陆".equals((String)msg.obj)){
					activity.finish();
				}
				break;
			case 3:
				Toast.makeText(activity, "保存成功",Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 4:
				Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG).show();
				if("被踢下线，请重新登陆".equals((String)msg.obj)||"凭证失效，请重新登陆".equals((String)msg.obj)){
					activity.finish();
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
