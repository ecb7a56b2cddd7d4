/*
 * Posts a message with what code 5 to the activity's handler when tapped, carrying
 * alternateMessageObject. It differs from SendMessageClickListener only in the object sent.
 */
package com.prinenex.erp.receivable;

import android.os.Message;
import android.view.View;

/**
 * @ClassName: SendAlternateMessageClickListener
 * @Description: 发送消息的点击事件（备用消息）
 */
final class SendAlternateMessageClickListener implements android.view.View.OnClickListener {
    final ReceivablesMainActivity activity;

    SendAlternateMessageClickListener(ReceivablesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        msg.obj = activity.alternateMessageObject;
        activity.handler.sendMessage(msg);
    }
}
