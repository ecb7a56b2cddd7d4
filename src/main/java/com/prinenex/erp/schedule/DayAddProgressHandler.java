package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 新增-扩展任务-新增事项-日项目进展
 * 
 * 
 */
final class DayAddProgressHandler extends Handler {
	final DayAddProgressActivity activity;

	DayAddProgressHandler(DayAddProgressActivity dayaddprogressactivity) {
		super();
		activity = dayaddprogressactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		default:
			break;

		case 0: // initial ui ;
			DayAddProgressActivity.showTalkDetail(activity);
			break;

		case -1: { // show error;
			String s = (String) message.obj;
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
			// Only these two exact logout texts close the screen.
			if ("被踢下线，请重新登陆".equals(s) || "凭证失效，请重新登陆".equals(s)) {
				activity.finish();
			}
			break;
		}

		case 1: // save progress data
			DayAddProgressActivity.showSaveResult(activity, activity.updateResult);
			// A saved progress entry closes the screen; a refused one keeps the text.
			if (activity.updateResult.getResult() == 1) {
				activity.finish();
			}
			break;

		case 2: // save processTemplate data
			// A saved template keeps the screen open, closes the top menu and reloads the detail.
			DayAddProgressActivity.showSaveResult(activity, activity.addResult);
			activity.topMenuButton.hideTopMenu();
			activity.requestTalkDetail();
			break;
		}
	}
}
