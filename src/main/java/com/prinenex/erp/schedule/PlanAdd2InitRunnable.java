/*
 * Loads the form data for the plan add screen on a worker thread and passes the outcome to
 * PlanAdd2Handler. The result is stored in activity.detailResult before any message is sent, so
 * the handler's layout step reads the new value. A result posts what 1, a null result posts what 2
 * with empty text, and an AppException posts what 2 with formatted error text.
 */
package com.prinenex.erp.schedule;

import android.os.Looper;
import android.os.Message;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.UpdateRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.ArrayList;
import java.util.List;

final class PlanAdd2InitRunnable implements Runnable {

    final MonthPlanAdd2Activity activity;
    private final int mode;
    private final boolean linkMan;

    @Override
    public final void run() {
        try {
            // Looper.prepare throws if the thread already has a Looper, so this runnable must run
            // on a thread of its own and only once on that thread.
            Looper.prepare();
            // Mode 0 sends InitDataAdd with the session and activity.dialogTitle. Other modes load the
            // record at updateId with linkMan.
            if (mode == 0) {
                List<Param> list = new ArrayList<>();
                list.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
                list.add(new Param("tag", activity.dialogTitle));
                Request request = new Request("InitDataAdd", activity.officeUrl, list, DetailResult.class);
                activity.detailResult = activity.manager.getAddInit(request);
            } else {
                UpdateRequest updaterequest = new UpdateRequest();
                updaterequest.setSession(activity.appContext.getLoginResult().getSession());
                updaterequest.setId(activity.updateId);
                updaterequest.setLinkMan(linkMan);
                activity.detailResult = activity.personManager.getUpdatePersonInit(updaterequest, activity);
            }
            // Both branches assign detailResult, so a leftover value from an earlier run is
            // replaced unless the call throws before the assignment.
            if (activity.detailResult != null) {
                activity.handler.sendEmptyMessage(1);
            } else {
                Message message = activity.handler.obtainMessage();
                message.what = 2;
                message.obj = "";
                activity.handler.sendMessage(message);
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        } catch (AppException e) {
            // Only AppException is caught here, and any other exception goes to the thread's
            // uncaught-exception handler without a message being posted.
            Message message1 = activity.handler.obtainMessage();
            message1.what = 2;
            message1.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(message1);
            e.printStackTrace();
        }
    }

    PlanAdd2InitRunnable(MonthPlanAdd2Activity activity, int mode, boolean linkMan) {
        this.activity = activity;
        this.mode = mode;
        this.linkMan = linkMan;
    }
}
