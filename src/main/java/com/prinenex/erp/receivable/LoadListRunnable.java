/*
 * Loads one page of the receivables list on a worker thread and stores it in the activity's
 * pageResult. It then posts to the activity's handler: message 0 for a normal load, 1 for a
 * refresh, or -1 with an error text when the result is null or the request fails.
 */
package com.prinenex.erp.receivable;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 帮助加载列表数据
 *
 */
final class LoadListRunnable implements Runnable 
{
    /**
     * Chooses which success code is posted, and MainHandler passes that choice on to updateList.
     */
    private final boolean refresh;
    private final Request request;
    final ReceivablesMainActivity activity;
    
    LoadListRunnable(ReceivablesMainActivity activity, Request request, boolean refresh) {
    	this.activity = activity;
        this.request = request;
        this.refresh = refresh;
    }

    @Override
	public final void run() {
        try { // 加载列表数据...
            // Assigned before any message is sent, because the handler reads pageResult from the
            // activity.
            activity.pageResult = activity.listManager.getList(request);
            // 成功
            if( activity.pageResult != null ) {
                if (!refresh) {
                	activity.handler.sendEmptyMessage(0);
                } else {
                	activity.handler.sendEmptyMessage(1);
                }
            } else {
                // 错误信息
                Message msg = activity.handler.obtainMessage();
                // -1 is the code MainHandler shows as a toast; an empty text means no cause is
                // known.
                msg.what = -1;
                msg.obj = "";
                activity.handler.sendMessage(msg);
            }
        } catch (AppException e) {
        	 // 错误信息
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }

    }
}
