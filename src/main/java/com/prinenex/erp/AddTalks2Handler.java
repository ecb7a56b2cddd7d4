/*
 * Turns results from background work into UI updates for AddTalks2Activity, choosing by msg.what.
 * -1 shows an error toast and closes the screen for two exact re-login texts. 1 reports the
 * outcome held in activity.lastSaveResult. 0 stores a TalkDetailResult and rebuilds the field
 * groups. 2 shows the save result, hides the top menu and requests a new add. 3 appends
 * activity.selectedGroups to a DetailResult's field groups and builds the main field views from
 * them. The progress indicator is hidden before any case runs.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.TalkDetailResult;
import com.prinenex.erp.global.bean.client.Watch;

import java.util.List;

final class AddTalks2Handler extends Handler {
	
	final AddTalks2Activity activity;

	AddTalks2Handler(AddTalks2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Hiding first means every message, including an unknown what code, ends the progress
		// display.
		activity.hideProgress();
		switch (msg.what) {
		case -1:
			String message = (String) msg.obj;
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			// Only these two exact texts close the activity; any other error text leaves the form
			// open so the user can try again.
			if ("被踢下线，请重新登陆".equals((String) msg.obj) ||
					"凭证失效，请重新登陆".equals((String) msg.obj)) {
				activity.finish();
			}
			break;
		case 1: // 保存结果
			// Result 1 is success: the toast is "保存成功", then the server message if there is one,
			// then the numbered watch lines, and the activity closes.
			if (activity.lastSaveResult.getResult() == 1) {
				// 如果成功，则保存成功将其弹出
				String watchesMessage = "";
				if (activity.lastSaveResult.getWatchs() != null && activity.lastSaveResult.getWatchs().size() > 0) {
					List<Watch> watchList = activity.lastSaveResult.getWatchs();
					StringBuffer sb = new StringBuffer();
					if (watchList != null) {
						for (int i = 0; i < watchList.size(); i++) {
							Watch watch = watchList.get(i);
							// Each line is index, dot, name and fail text, so two watches give
							// "1." + name + failText + "\n" and then "2." for the second one.
							sb.append(i+1).append(".").append(watch.getName())
									.append(watch.getFailText()).append("\n");
						}
					}
					watchesMessage = watchesMessage + sb.toString();
				}
				if (activity.lastSaveResult.getMessage() != null) {
					watchesMessage = "保存成功"+activity.lastSaveResult.getMessage()+watchesMessage;
				} else {
					watchesMessage = "保存成功"+watchesMessage;
				}
				Toast.makeText(activity, watchesMessage, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// On failure the activity stays open. The watch list may be null here, so the loop
				// is guarded and the toast then shows only the message.
				List<Watch> watchList = activity.lastSaveResult.getWatchs();
				StringBuffer sb = new StringBuffer();
				if (watchList != null) {
					for (int i = 0; i < watchList.size(); i++) {
						Watch watch = watchList.get(i);
						sb.append(i+1).append(".").append(watch.getName())
								.append(watch.getFailText()).append("\n");
					}
				}
				String watchesMessage = "";
				// On failure, the watch list is shown after the server message, or alone when
				// there is no message.
				if (activity.lastSaveResult.getMessage() != null) {
					watchesMessage = activity.lastSaveResult.getMessage()+sb.toString();
				} else {
					watchesMessage = sb.toString();
				}
				Toast.makeText(activity, watchesMessage, Toast.LENGTH_SHORT).show();
			}
			break;
		case 0:
			// refreshFieldGroups works from detailResult, so the field has to be assigned before
			// the call.
			activity.detailResult = (TalkDetailResult) msg.obj;
			activity.refreshFieldGroups();
			break;
		case 2:
			AddTalks2Activity.showSaveResult(activity, activity.saveResult);
			activity.topMenuButton.hideTopMenu();
			activity.requestAddTalk();
			break;
		case 3:
			AddTalks2Activity.showGroupFields(activity, null);
			DetailResult detailResult = (DetailResult) msg.obj;
			// The selected groups are added after the server's groups, so they are built last;
			// getFieldGroups() has to return a non-null list.
			detailResult.getFieldGroups().addAll(activity.selectedGroups);
			AddTalks2Activity.buildMainFieldViews(activity, detailResult.getFieldGroups(), activity.groupLayout);
			break;
		}
		super.handleMessage(msg);
	}
}
