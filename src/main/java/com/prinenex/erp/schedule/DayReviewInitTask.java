/*
 * Background job that loads the form definition for DayReviewActivity and reports through its
 * handler. mode 0 sends an InitDataAdd request tagged with the activity's dialogTitle through
 * manage. Any other mode asks personManage for update data for the activity's id, with the linkMan
 * flag. The result lands in detailresult, and code 1, or code 2 with error text, goes to
 * DayReviewHandler, which shows the fields or a toast.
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

final class DayReviewInitTask implements Runnable {
    /**
     * Read only in the update branch, where it is copied into the request.
     */
    private final boolean linkMan;
    /**
     * 0 selects loading an empty add form; any other value selects loading the existing record
     * named by the activity's id.
     */
    private final int mode;
    final DayReviewActivity activity;
    
    DayReviewInitTask(DayReviewActivity pActivity, int model, boolean isLinkMan) {
        this.activity = pActivity;
        this.mode = model;
        this.linkMan = isLinkMan;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Gives this worker thread a Looper for the calls below. After reporting, the Looper is
            // asked to quit safely, so Looper.loop returns once pending messages are handled. When
            // an AppException is thrown, the loop is never entered.
            Looper.prepare();
            if (this.mode == 0) {
                List<Param> params = new ArrayList<>();
                params.add(new Param("Session", this.activity.appContext.getLoginResult().getSession()));
                params.add(new Param("tag", this.activity.dialogTitle));
                Request detailRequest = new Request("InitDataAdd", this.activity.url, params, DetailResult.class);
                this.activity.detailresult = this.activity.manage.getAddInit(detailRequest);
            } else {
                UpdateRequest request = new UpdateRequest();
                request.setSession(this.activity.appContext.getLoginResult().getSession());
                request.setId(this.activity.id);
                request.setLinkMan(this.linkMan);
                this.activity.detailresult = this.activity.personManage.getUpdatePersonInit(request, this.activity);
            }
            // A null result is reported as code 2 with empty text, so the handler shows an empty
            // toast and keeps the screen open.
            if (this.activity.detailresult != null) {
                this.activity.handler.sendEmptyMessage(1);
            } else {
                Message msg = this.activity.handler.obtainMessage();
                msg.what = 2;
                msg.obj = "";
                this.activity.handler.sendMessage(msg);
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        } catch (AppException e) {
            // BusinessExceptionUtils builds the text shown; if it equals one of the re-login
            // messages, DayReviewHandler also closes the activity.
            Message msg2 = this.activity.handler.obtainMessage();
            msg2.what = 2;
            msg2.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), this.activity);
            this.activity.handler.sendMessage(msg2);
            e.printStackTrace();
        }
    }
}
