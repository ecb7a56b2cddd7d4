/*
 * Posts a message with what code 5 and the activity's messageObject to the activity's handler when
 * tapped. The handler receives the same code from the alternate variant.
 */
package com.prinenex.erp.receivable;

import android.os.Message;
import android.view.View;

/**
 * @ClassName: SendMessageClickListener
 * @Description: 发送消息的点击事件（主消息）
 */
final class SendMessageClickListener implements android.view.View.OnClickListener {
    final ReceivablesMainActivity activity;

    SendMessageClickListener(ReceivablesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        msg.obj = activity.messageObject;
        activity.handler.sendMessage(msg);
    }
}
