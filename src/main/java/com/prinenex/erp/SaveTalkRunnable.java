/*
 * Saves a talk through the activity's personManager and reports to talkHandler with code 1 for a
 * non-null result, or code -1 otherwise. The result is stored in lastSaveResult before code 1 is
 * sent, so it is in place when the message arrives.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.SaveTalkRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 在后台线程调用 saveTalk，结果通过 Handler 发回界面
 */ 
final class SaveTalkRunnable implements Runnable
{

    SaveTalkRunnable(AddTalks2Activity addtalks2activity, SaveTalkRequest request)
    {
        this.activity = addtalks2activity;
        this.request = request;
    }

    public final void run()
    {
        try
        {
            this.activity.lastSaveResult = this.activity.personManager.saveTalk(request);
            if(this.activity.lastSaveResult != null)
                this.activity.talkHandler.sendEmptyMessage(1);
            else
            {
                Message msg = this.activity.talkHandler.obtainMessage();
                msg.what = -1;
                // A null result gives code -1 with an empty text.
                msg.obj = "";
                this.activity.talkHandler.sendMessage(msg);
            }
        }
        catch(AppException e)
        {
            Message msg = this.activity.talkHandler.obtainMessage();
            msg.what = -1;
            // An AppException also gives code -1, with a text built from its message and error
            // code.
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), this.activity);
            this.activity.talkHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }

    private final SaveTalkRequest request;
    final AddTalks2Activity activity;
}
