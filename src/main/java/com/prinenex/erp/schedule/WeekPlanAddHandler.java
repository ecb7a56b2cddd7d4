/*
 * Handles messages for WeekPlanAddActivity on the handler's thread. Message 1 builds the form
 * fields, and message 3 confirms the save and closes the screen. Messages 2 and 4 toast the error
 * text.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class WeekPlanAddHandler extends Handler {

	final WeekPlanAddActivity activity;
	
	WeekPlanAddHandler(WeekPlanAddActivity activity){
		this.activity=activity;
	}
	
	public final void handleMessage(Message msg) {
		// Progress is hidden before any message is handled, including unknown codes.
		activity.hideProgress();
		switch (msg.what) {
		case 1: {
			// 初始化视图控件
			WeekPlanAddActivity.buildFieldViews(activity);
			break;
		}
		case 3: {
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
			break;
		}
		case 2: {
			Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG)
					.show();
			// The screen closes only when the text is exactly one of the two session-ending
			// messages asking for a new login; other errors keep the form open.
			if ("被踢下线，请重新登陆".equals((String) msg.obj)||"凭证失效，请重新登陆".equals((String) msg.obj)){
				activity.finish();
			}
			
			break;
		}
		case 4: {
			Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG)
					.show();
			// Save errors close the screen under the same rule as load errors.
			if ("被踢下线，请重新登陆".equals((String) msg.obj)||"凭证失效，请重新登陆".equals((String) msg.obj)){
				activity.finish();
			}
			break;
		}
		}
		super.handleMessage(msg);
	}
}
