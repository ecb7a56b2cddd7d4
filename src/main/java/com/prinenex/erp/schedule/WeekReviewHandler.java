/*
 * Turns the codes from the week review init and save tasks into screen changes, always hiding the
 * progress indicator first. Code 1 builds the field views from the loaded data. Code 3 confirms
 * the save and closes the screen. Codes 2 and 4 show the error text and close only for the two
 * exact re-login messages.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 * 周总结查看
 * 
 */
final class WeekReviewHandler extends Handler {
	final WeekReviewActivity activity;

	WeekReviewHandler(WeekReviewActivity weekreviewactivity) {
		super();
		activity = weekreviewactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		// Unknown codes only hide the progress indicator.
		default:
			break;

		case 1: // initial ui ;
			WeekReviewActivity.buildFieldViews(activity);
			break;

		case 2: // show initial ui error;
			Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
			if ("被踢下线，请重新登陆".equals((String) message.obj)
					|| "凭证失效，请重新登陆".equals((String) message.obj)) {
				activity.finish();
			}
			break;

		case 3: // save data;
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
		super.handleMessage(message);
	}

}
