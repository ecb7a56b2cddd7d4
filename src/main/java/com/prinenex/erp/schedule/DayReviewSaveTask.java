/*
 * Background job that sends a prepared save request for DayReviewActivity and reports through its
 * handler: code 3 on success, code 4 with error text otherwise. Every failure path (a null result,
 * or a non-1 result with or without watch entries) is turned into an AppException, so a single
 * catch builds and posts the message.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

import java.util.List;

final class DayReviewSaveTask implements Runnable {
    private final Request request;
    final DayReviewActivity activity;
    
    DayReviewSaveTask(DayReviewActivity activity2, Request pRequest) {
        this.activity = activity2;
        this.request = pRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.activity.addSaveResult = this.activity.manage.saveAddClient(this.request);
            if (this.activity.addSaveResult != null) {
                // Any result value other than 1 counts as a failed save.
                if (1 != this.activity.addSaveResult.getResult()) {
                    List<Watch> lWatches = this.activity.addSaveResult.getWatchs();
                    StringBuffer watchMsg = new StringBuffer();
                    if (lWatches != null && !lWatches.isEmpty()) {
                        for (int i = 0; i < lWatches.size(); i++) {
                            Watch watch = lWatches.get(i);
                            // Each failed watch becomes a numbered line: two entries give
                            // "1.NameText" and "2.NameText", each ending in a newline.
                            watchMsg.append(i + 1).append(".").append(watch.getName()).append(watch.getFailText()).append("\n");
                        }
                        throw new AppException(watchMsg.toString());
                    }
                    // Without watch entries, the server's own message becomes the error text.
                    throw new AppException(this.activity.addSaveResult.getMessage());
                }
                this.activity.handler.sendEmptyMessage(3);
                return;
            }
            throw new AppException("未能获取保存结果");
        } catch (AppException e) {
            Message msg1 = this.activity.handler.obtainMessage();
            msg1.what = 4;
            msg1.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), this.activity);
            this.activity.handler.sendMessage(msg1);
            e.printStackTrace();
        }
    }
}
