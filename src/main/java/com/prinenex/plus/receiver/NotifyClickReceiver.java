/*
 * Turns a broadcast carrying a serialized DatasBean into a JSON string of its name, typeid, count,
 * listurl and firstmsg, then brings the app forward. If one of the 20 most recent tasks has a top
 * activity from this package, that task is moved to the front and its top activity is restarted.
 * Otherwise the JSON and a hasNotifyToProcess flag are saved to shared preferences and
 * PrineNexMain is launched. Last, the callback ID and webview UUID saved under the
 * NoticeEventListener keys are read back, and the JSON is delivered to that webview's callback.
 */
package com.prinenex.plus.receiver;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.prinenex.plus.activity.PrineNexMain;
import com.prinenex.plus.bean.ZBNotification;
import com.prinenex.plus.util.SPUtil;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyClickReceiver extends BroadcastReceiver {
	IWebview pWebView;
	ZBNotification.DatasBean datasBean;
	String pCallBackID;
	String webviewUUID;
	String toJson;

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Log.d("NotifyClickReceiver", "NotifyClickReceiver---onReceive");
		// The sender must put a serializable DatasBean under the "datasBean" key, because its
		// getters supply every JSON field below.
		datasBean = (ZBNotification.DatasBean) pIntent.getSerializableExtra("datasBean");

		// 以json形式回传给前端
		JSONObject mJSONObject = new JSONObject();

		try {
			mJSONObject.put("name", datasBean.getName());
			mJSONObject.put("typeid", datasBean.getTypeid());
			mJSONObject.put("count", datasBean.getCount());
			mJSONObject.put("listurl", datasBean.getListurl());
			mJSONObject.put("firstmsg", datasBean.getFirstmsg());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// toJson is set in a field before moveAppToFront runs, because that method's relaunch
		// branch saves this same string.
		toJson = mJSONObject.toString();
		moveAppToFront(pContext);

		/** 取出之前存入的callBackID  以及 webviewUUID */
		pCallBackID = SPUtil.getSP(pContext).getString("callBackID_NoticeEventListener", "");
		// The callback goes to whatever webview UUID and callback ID were last saved under these
		// two keys.
		webviewUUID = SPUtil.getSP(pContext).getString("webviewUUID_NoticeEventListener", "");
		Log.d("NotifyClickReceiver", "pCallBackID: " + pCallBackID + "   webviewUUID :" + webviewUUID);

		/** 根据callBackID 回调给前端 */
		pWebView = SDK.obtainWebview(SDK.obtainCurrentRunnbingAppId(), webviewUUID);
		// This runs after moveAppToFront, so the JSON is sent once the task has been moved forward
		// or the relaunch has been started.
		JSUtil.execCallback(pWebView, pCallBackID, toJson, JSUtil.OK, true);
		Log.d("NotifyClickReceiver", "NotifyClickReceiver JSUtil.execCallback  has done");
	}


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void moveAppToFront(Context pContext) {
		ActivityManager mActivityManager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the 20 most recent tasks are checked, and a task matches when its top activity
		// comes from this package.
		List<ActivityManager.RunningTaskInfo> mRunningTaskInfoList = mActivityManager.getRunningTasks(20);
		for (int i = 0; i < mRunningTaskInfoList.size(); i++) {
			if (pContext.getPackageName().equals(mRunningTaskInfoList.get(i).topActivity.getPackageName())) {
				Log.d("NotifyClickReceiver", "回退栈集合中有我的应用：" + mRunningTaskInfoList.get(i).topActivity.getPackageName());
				// MOVE_TASK_WITH_HOME brings the task forward with the home screen behind it, so
				// pressing Back from it returns home.
				mActivityManager.moveTaskToFront(mRunningTaskInfoList.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);

				//之前的moveTask已经帮我们将相应的Activity带到了栈顶,下面只是做些refresh的动作
				String children = mRunningTaskInfoList.get(i).topActivity.getClassName();
				Intent mIntent = new Intent();
				mIntent.setAction(Intent.ACTION_MAIN);
				mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				try {
					// If the class cannot be loaded, the intent has no component and is started
					// with only the MAIN action and LAUNCHER category.
					mIntent.setComponent(new ComponentName(pContext, Class.forName(children)));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				pContext.startActivity(mIntent);
				// Returning here skips the relaunch branch below.
				return;
			}
		}
		//在运行栈里没有我们的App, 这接下来进行应用的重启
		// 存入标志位hasNotifyToProcess及消息json notifyMessageJson
		Log.d("NotifyClickReceiver", "RunningTasks do not have ours app");
		// commit() writes synchronously, so the flag and JSON are stored before the main activity
		// is started.
		SPUtil.getEditor(pContext).putBoolean("hasNotifyToProcess", true).putString("notifyMessageJson", toJson).commit();
		Log.d("NotifyClickReceiver", "存入之前的toJson = " + toJson);

		Intent mIntent = new Intent(pContext, PrineNexMain.class);
		mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mIntent.setAction(Intent.ACTION_MAIN);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		pContext.startActivity(mIntent);
		Log.d("NotifyClickReceiver", "start  ours app");
	}

}
