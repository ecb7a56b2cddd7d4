package com.prinenex.erp.cashbank;

import android.os.Message;
import android.view.View;
import android.widget.Button;

/**
 * On click, posts message what 4 with the given button as obj to the activity's handler;
 * DetailMessageHandler treats that as a request to show a date picker for that button.
 */
final class DatePickerClickListener implements View.OnClickListener {
    private final Button button;
    final CashbankDetailActivity activity;

    DatePickerClickListener(CashbankDetailActivity activity,Button button) {
        this.activity = activity;
        this.button = button;
    }
    @Override public final void onClick(View v) {
        Message mm = activity.handler.obtainMessage();
        mm.what = 4;
        mm.obj = button;
        activity.handler.sendMessage(mm);
    }
}
