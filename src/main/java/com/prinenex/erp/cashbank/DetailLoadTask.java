package com.prinenex.erp.cashbank;

import android.os.Message;

import com.prinenex.erp.cashbank.entity.DetailResult;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * Background task that fetches detail data for one request through the activity's manager and
 * reports the outcome to the activity's handler as a Message. Success sends what 2 with the
 * DetailResult; failure sends what 1 with an error string. Nothing here touches views, which
 * leaves all UI work to the handler.
 */
final class DetailLoadTask implements Runnable {
    final CashbankDetailActivity activity;
    private final Request request;

    DetailLoadTask(CashbankDetailActivity activity, Request request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public final void run(){
        try {
            DetailResult detailResult = activity.manager.getDetailBank(request);
            if (detailResult != null) {
                Message msg = new Message();
                msg.obj = detailResult;
                msg.what = 2;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                // A null result is reported as an error with empty text, so the toast shown for it
                // is blank.
                msg.obj = "";
                activity.handler.sendMessage(msg);
            }

        } catch (AppException e) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(),e.getErrCode(),activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }

    }
}
