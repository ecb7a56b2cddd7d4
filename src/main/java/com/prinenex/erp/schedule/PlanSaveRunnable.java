/*
 * Sends the plan save request on a worker thread and reports the outcome to PlanAdd2Handler. A
 * result whose getResult() is 1 posts what 3. Every failure is raised as an AppException and
 * caught below, so a failure posts what 4 with formatted error text.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

final class PlanSaveRunnable implements Runnable {

    final MonthPlanAdd2Activity activity;
    private final Request saveRequest;

    @Override
    public final void run() {
        try {
            // addSaveResult is stored on the activity before it is checked, so it holds the last
            // attempt's result even when that attempt fails.
            activity.addSaveResult = activity.manager.saveAddClient(saveRequest);
            if (activity.addSaveResult == null)
                throw new AppException("\u672a\u80fd\u83b7\u53d6\u4fdd\u5b58\u7ed3\u679c");
            if (1 != activity.addSaveResult.getResult()) {
                List<Watch> watchs = activity.addSaveResult.getWatchs();
                StringBuffer buffer = new StringBuffer();
                if (watchs == null || watchs.isEmpty()) {
                    throw new AppException(activity.addSaveResult.getMessage());
                }
                for (int i = 0; i < watchs.size(); i++) {
                    Watch watch = watchs.get(i);
                    buffer.append(i + 1).append(".").append(watch.getName()).append(watch.getFailText()).append("\n");
                }
                throw new AppException(buffer.toString());
            }
            activity.handler.sendEmptyMessage(3);
        } catch (AppException e) {
            Message message = activity.handler.obtainMessage();
            message.what = 4;
            message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

    PlanSaveRunnable(MonthPlanAdd2Activity activity, Request request) {
        this.activity = activity;
        saveRequest = request;
    }
}
