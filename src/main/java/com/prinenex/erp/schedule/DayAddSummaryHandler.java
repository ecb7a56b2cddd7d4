/*
 * Turns the codes posted by the day summary init and save tasks into screen changes, always hiding
 * the progress indicator first. Code 1 fills the field groups from the loaded data. Code 3
 * confirms the save and closes the screen. Codes 2 and 4 show the error text and close only for
 * the two exact messages asking for a new login.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 新增 日总结
 * 
 * 
 */
final class DayAddSummaryHandler extends Handler {
	final DayAddSummaryActivity activity;

	DayAddSummaryHandler(DayAddSummaryActivity dayaddsummaryactivity) {
		super();
		activity = dayaddsummaryactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		case 1:// 初始化界面
			DayAddSummaryActivity.fillFieldGroups(activity);
			break;

		case 2:// 报错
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
			if ("被踢下线，请重新登陆".equals((String) message.obj)
					|| "凭证失效，请重新登陆".equals((String) message.obj)) {
				activity.finish();
			}
			break;
		}
		// Handler's own handleMessage does nothing, so this call adds no behaviour.
		super.handleMessage(message);
	}
}
