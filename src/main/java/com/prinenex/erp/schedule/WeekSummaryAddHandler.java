/*
 * Turns the codes from the week summary init and save tasks into screen changes, always hiding the
 * progress indicator first. Code 1 fills the field groups. Code 2 shows the error and closes only
 * for the two exact re-login messages. Code 3 confirms the save and closes.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 新增 周总结
 * 
 */
final class WeekSummaryAddHandler extends Handler {
	final WeekSummaryAddActivity activity;

	WeekSummaryAddHandler(WeekSummaryAddActivity weeksummaryaddactivity) {
		super();
		activity = weeksummaryaddactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		case 1:// initial ui
			WeekSummaryAddActivity.fillFieldGroups(activity);
			break;

		case 2:// show error;
			Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
			if ("被踢下线，请重新登陆".equals((String) message.obj)
					|| "凭证失效，请重新登陆".equals((String) message.obj)) {
				activity.finish();
			}
			break;

		case 3:// 保存
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 4:
			Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
			// Code 4 also closes for any text that merely contains the kicked-offline phrase, not
			// only an exact match.
			if (((String) message.obj).contains("被踢下线")
					|| "被踢下线，请重新登陆".equals((String) message.obj)
					|| "凭证失效，请重新登陆".equals((String) message.obj)) {
				activity.finish();
			}
			break;
		}
		super.handleMessage(message);
	}
}
