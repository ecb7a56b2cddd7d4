/*
 * Asks the activity's handler to act on the end date button by posting a message with what set to
 * 5 and that button as obj.
 */
package com.prinenex.erp.contract;

import android.os.Message;
import android.view.View;

/**
 * onClick -> sendMessage 5, view=endDateButton
 */
final class EndDateClickListener implements View.OnClickListener {

    final ContractMainActivity activity;

    EndDateClickListener(ContractMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Message msg = activity.handler.obtainMessage();
        // StartDateClickListener posts the same code 5, so only the button in obj tells the two
        // requests apart.
        msg.what = 5;
        msg.obj = activity.endDateButton;
        activity.handler.sendMessage(msg);
    }
}
