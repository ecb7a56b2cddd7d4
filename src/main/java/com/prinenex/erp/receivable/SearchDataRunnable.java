/*
 * Fetches search option data on a worker thread and stores it in the activity's searchResult. It
 * reports to the callback handler given at construction: message 2 on success, or 3 when the
 * result is null or the request fails.
 */
package com.prinenex.erp.receivable;

import android.os.Handler;
import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.network.manager.Manager;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class SearchDataRunnable implements Runnable
	{
       final ReceivablesMainActivity activity;
	   private final Request request;
	   private final Handler callback;
	   
	   SearchDataRunnable(ReceivablesMainActivity activity, Request request, Handler callback) {
	        this.activity = activity;
	        this.request = request;
	        this.callback = callback;
	   }

	   @Override
	   public final void run() {
	        try {
	            // Uses the shared Manager instance, not the activity's own field.
	            activity.searchResult = Manager.getInstance().getSearchData(request);
	            if (activity.searchResult != null) {
	                // The message comes from the activity's handler's pool, but sending it through
	                // callback makes callback the handler that receives it.
	                Message msg = activity.handler.obtainMessage();
	                msg.what = 2;
	                callback.sendMessage(msg);
	            } else {
	                callback.sendEmptyMessage(3);
	            }
	        } catch (AppException e) {
	            Message msg = activity.handler.obtainMessage();
	            msg.what = 3;
	            // An error text is attached, but SearchResultHandler acts further only on message
	            // 2, so code 3 just hides the progress indicator.
	            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
                callback.sendMessage(msg);
	            e.printStackTrace();
	        }
	    }
	}
