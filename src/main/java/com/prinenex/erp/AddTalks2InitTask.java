/*
 * Loads the initial data for the add screen through the activity's person manager in its current
 * mode. It posts the result to talkHandler with what 0, or an error text with what -1 when the
 * call fails or returns null.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.bean.client.TalkDetailResult;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 跟后台交互，初始化
 * 
 * 
 */
final class AddTalks2InitTask implements Runnable {
    final AddTalks2Activity activity;
    private final AddTalkRequest request;

    AddTalks2InitTask(AddTalks2Activity addTalks2Activity, AddTalkRequest request2) {
        activity = addTalks2Activity;
        request = request2;
    }

    public final void run() {
        try {
            TalkDetailResult result = activity.personManager.getAddTalkInit(
                    request, activity.mode);
            if (result == null) {
                throw new AppException("获取数据为空");
            }
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            activity.talkHandler.sendMessage(msg);
        } catch (AppException e) {
            Message msg = activity.talkHandler.obtainMessage();
            msg.what = -1;
            // BusinessExceptionUtils builds the error text from the exception's message and code,
            // so the handler receives a ready string rather than the exception itself.
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.talkHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
