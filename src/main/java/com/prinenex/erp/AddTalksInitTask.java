/*
 * Loads the add screen's initial data through the person manager for the activity's current tab.
 * It stores the data in detailResult and signals the handler with what 0; a failure or a null
 * result sends an error text with what -1.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.AddTalkRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 跟后台交互，初始化
 * 
 * 
 */
final class AddTalksInitTask implements Runnable {

    final AddTalksActivity activity;
    private final AddTalkRequest request;

    AddTalksInitTask(AddTalksActivity addTalksActivity, AddTalkRequest request2) {
        activity = addTalksActivity;
        request = request2;
    }

    public final void run() {
        try {
            // The result goes into a shared activity field rather than the message, so the code
            // that handles what 0 has to read it from activity.detailResult.
            activity.detailResult = activity.personManager.getAddTalkInit(
                    request, activity.currentTab);
            if (activity.detailResult == null) {
                throw new AppException("获取数据为空");
            }
            activity.handler.sendEmptyMessage(0);
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
