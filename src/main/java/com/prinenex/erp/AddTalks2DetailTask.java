/*
 * Fetches detail data for a part request through the activity's person manager, using the
 * activity's current mode, and posts the outcome to talkHandler. On success the message has what 3
 * and carries the result object; on failure it has what -1 and carries an error text.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.TallPartRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 跟后台交互，获取明细
 * 
 * 
 */
final class AddTalks2DetailTask implements Runnable {
    final AddTalks2Activity activity;
    private final TallPartRequest request;

    AddTalks2DetailTask(AddTalks2Activity addTalks2Activity, TallPartRequest request2) {
        activity = addTalks2Activity;
        request = request2;
    }

    public final void run() {
        try {
            DetailResult result = activity.personManager.getTallPartRequest(request, activity.mode);
            // A null result becomes an AppException, so it takes the same error path as a failed
            // call.
            if (result == null) {
                throw new AppException("获取数据为空");
            }
            Message msg = new Message();
            msg.what = 3;
            msg.obj = result;
            activity.talkHandler.sendMessage(msg);
        } catch (AppException e) {
            Message msg = activity.talkHandler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.talkHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
