/*
 * Handles the result codes posted by the AddTalks tasks. It hides the progress indicator before
 * every case, then shows the template list, an error toast or a save result.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 获得返回结果
 * 
 * 
 */
final class AddTalksHandler extends Handler {
    final AddTalksActivity activity;

    AddTalksHandler(AddTalksActivity addTalksActivity) {
        activity = addTalksActivity;
    }

    public final void handleMessage(Message message) {
        // 隐藏进度条
        activity.hideProgress();
        switch (message.what) {
        case 0:
            // 初始化
            AddTalksActivity.showTemplateList(activity);
            break;
        case -1:
            // 发生了异常
            String error = "";
            error = (String) message.obj;
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            // Either of these two re-login texts also finishes the activity after the toast; any
            // other error text leaves the screen open.
            if ("被踢下线，请重新登陆"
                    .equals((String) (message.obj))
                    || "凭证失效，请重新登陆"
                            .equals((String) (message.obj))) {
                activity.finish();
            }
            break;
        case 1:
            // 保存并退出
            AddTalksActivity.showSaveResult(activity, activity.saveResult);
            activity.finish();
            break;
        case 2:
            // 引用跟进单模板保存
            AddTalksActivity.showSaveResult(activity, activity.addResult);
            // This depends on topMenuButton having been set by an earlier menu click; the menu is
            // hidden before the details are reloaded.
            activity.topMenuButton.hideTopMenu();
            activity.loadTalkDetail();
            break;
        }
        super.handleMessage(message);
    }
}
