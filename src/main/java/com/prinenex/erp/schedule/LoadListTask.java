/*
 * Background job that fetches the list described by its Request through the activity's
 * networkManager and reports back through messageHandler. The result is stored in
 * activity.listResult before code 0 is sent, so the handler can read it. A null result and an
 * AppException both become code -1: the first with empty text, the second with text built from the
 * exception's message and error code.
 */
package com.prinenex.erp.schedule;

import android.os.Message;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class LoadListTask
  implements Runnable
{
  final DayManagementActivity activity;
  private final Request request;

  LoadListTask(DayManagementActivity activity, Request request)
  {
    this.activity = activity;
    this.request = request;
  }
  
  @Override
  public final void run()
  {
    try
    {
      this.activity.listResult = this.activity.networkManager.getList(this.request);
      if (this.activity.listResult != null) {
        this.activity.messageHandler.sendEmptyMessage(0);
      }
      else
      {
        Message message = this.activity.messageHandler.obtainMessage();
        message.what = -1;
        // Empty text still goes out, so the handler shows an empty toast rather than nothing.
        message.obj = "";
        this.activity.messageHandler.sendMessage(message);
      }
    }
    catch (AppException e)
    {
      Message message = this.activity.messageHandler.obtainMessage();
      message.what = -1;
      message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), this.activity);
      this.activity.messageHandler.sendMessage(message);
      e.printStackTrace();
    }
  }
}
