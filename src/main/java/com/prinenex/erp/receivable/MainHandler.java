/*
 * Turns list load results and date picker requests into UI changes on the activity's thread. Every
 * message first hides the progress indicator.
 */
package com.prinenex.erp.receivable;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.prinenex.erp.global.utils.DateTimeUtils;

/**
 * 数据加载后的Handler回调方法
 */
final class MainHandler extends Handler 
{
    private final ReceivablesMainActivity activity;
    
    MainHandler(ReceivablesMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            case -1:
                Toast.makeText(activity,(String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 0:
                // Messages 0 and 1 differ only in the refresh flag handed to updateList.
                activity.updateList(false);
                break;
            case 1:
                activity.updateList(true);
                break;
            // Message 5 expects msg.obj to be a Button, and a date picker bound to that button is
            // shown.
            case 5 :
                Button button = (Button) msg.obj;
                DateTimeUtils.getDatePicker(activity,button).show();
                break;
        }
        super.handleMessage(msg);
    }
}
