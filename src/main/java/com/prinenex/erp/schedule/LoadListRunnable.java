/*
 * Runs a list request prepared by the caller on a worker thread and stores the result in
 * activity.listResult before it signals the month management handler. A non-null result posts what
 * 0, so the handler shows the list. A null result posts what -1 with empty text, and an
 * AppException posts what -1 with formatted error text, which the handler shows as a toast.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class LoadListRunnable implements Runnable {

    final MonthManagementActivity activity;
    private final Request listRequest;

    @Override
    public final void run() {
        try {
            activity.listResult = activity.manager.getList(listRequest);
            if (activity.listResult != null) {
                activity.handler.sendEmptyMessage(0);
            } else {
                Message message1 = activity.handler.obtainMessage();
                message1.what = -1;
                message1.obj = "";
                activity.handler.sendMessage(message1);
            }
        } catch (AppException e) {
            Message message = activity.handler.obtainMessage();
            message.what = -1;
            message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(message);
            e.printStackTrace();
        }
    }

    LoadListRunnable(MonthManagementActivity activity, Request request) {
        this.activity = activity;
        listRequest = request;
    }
}
