/*
 * Saves a talk through the person manager and keeps the result in saveResult. It then posts what
 * 1, which makes the handler show the result and close the screen. A null result or an
 * AppException posts what -1 instead.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.SaveTalkRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 跟后台交互，保存
 * 
 * 
 */
final class AddTalksSaveTask implements Runnable {
    final AddTalksActivity activity;

    private final SaveTalkRequest request;

    AddTalksSaveTask(AddTalksActivity addTalksActivity, SaveTalkRequest request2) {
        activity = addTalksActivity;
        request = request2;
    }

    public final void run() {
        try {
            activity.saveResult = activity.personManager.saveTalk(request);
            if (activity.saveResult != null) {
                activity.handler.sendEmptyMessage(1);
            } else {
                // A null save result goes to the error case with no message text. That text
                // matches neither re-login text, so the activity stays open.
                String error = "";
                Message msg = activity.handler.obtainMessage();
                msg.what = -1;
                msg.obj = error;
                activity.handler.sendMessage(msg);
            }
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
