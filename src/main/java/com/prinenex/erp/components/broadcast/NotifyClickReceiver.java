/*
 * Responds to a "service_notification" broadcast by turning the notification bean from the intent
 * into a JSON string with five fields. It then surfaces the app, either by moving its running task
 * to the front or by starting LaunchPageActivity after saving the JSON in preferences. In both
 * cases the JSON is then passed to a JavaScript callback on NoticeEventListener's web view. Any
 * other action simply starts MainActivity in a new task. The public fields hold the values from
 * the last broadcast handled.
 */
package com.prinenex.erp.components.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.prinenex.erp.MainActivity;
import com.prinenex.erp.entity.ZBNotification;
import com.prinenex.erp.ui.activity.LaunchPageActivity;

import java.util.List;

import jsbridge.JsUtil;

import notice.NoticeEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

public class NotifyClickReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public String notifyJson;
    public String callBackId;
    public String webviewUuid;
    public ZBNotification.DatasBean datasBean;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("service_notification")) {
            Log.d("NotifyClickReceiver", "NotifyClickReceiver---onReceive");
            //这里响应对应的 ZBNotification
            datasBean = (ZBNotification.DatasBean) intent.getSerializableExtra("datasBean");

            JSONObject notificationMSG = new JSONObject();
            // A JSONException is only printed, so the JSON string is built from whatever fields
            // were added before it.
            try {
                notificationMSG.put("name", datasBean.getName());
                notificationMSG.put("typeid", datasBean.getTypeid());
                notificationMSG.put("count", datasBean.getCount());
                notificationMSG.put("listurl", datasBean.getListurl());
                notificationMSG.put("firstmsg", datasBean.getFirstmsg());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyJson = notificationMSG.toString();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Same scan as the other receiver: up to 20 tasks, taking the first whose top activity
            // is in this package and moving it to the front.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
            boolean findOurApp = false;
            String ourAppLaunchActivity = "";
            for (int i = 0; i < list.size(); i++) {
                if (context.getPackageName().equals(list.get(i).topActivity.getPackageName())) {
                    Log.d("NotifyClickReceiver", "回退栈集合中有我的应用：" + list.get(i).topActivity.getPackageName());
                    am.moveTaskToFront(list.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                    ourAppLaunchActivity = list.get(i).topActivity.getClassName();
                    findOurApp = true;
                    break;
                }
            }
            if (findOurApp) {
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                try {
                    ComponentName cn = new ComponentName(context, Class.forName(ourAppLaunchActivity));
                    intent2.setComponent(cn);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent2);
            } else {
                Log.d("NotifyClickReceiver", "RunningTasks do not have ours app");
                // No task of this app is running, so the JSON is saved under "notifyMessageJson"
                // before LaunchPageActivity is started.
                AppPreferences.putString("notifyMessageJson", notifyJson);
                Log.d("NotifyClickReceiver", "存入之前的toJson = " + notifyJson);
                Intent mainIntent = new Intent(context, LaunchPageActivity.class);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mainIntent.setAction(Intent.ACTION_MAIN);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(mainIntent);
                Log.d("NotifyClickReceiver", "start  ours app");
            }
            // The callback id comes from preferences, and an empty value falls back to
            // NoticeEventListener's static callbackId; the web view UUID is read only for logging.
            callBackId = AppPreferences.getString("callBackID_NoticeEventListener", "");
            webviewUuid = AppPreferences.getString("webviewUUID_NoticeEventListener", "");
            Log.d("NotifyClickReceiver", "pCallBackID: " + callBackId + "   webviewUUID :" + webviewUuid);
            if (TextUtils.isEmpty(callBackId)) {
                callBackId = NoticeEventListener.callbackId;
            }
            // Runs right after the activity start in both branches, with status 1 and the
            // notification JSON as the payload.
            JsUtil.execCallback(NoticeEventListener.webview, 1, callBackId, notifyJson);
            Log.d("NotifyClickReceiver", "NotifyClickReceiver JSUtil.execCallback  has done");
        } else {
            // Any action other than "service_notification" just opens MainActivity in a new task.
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

}
