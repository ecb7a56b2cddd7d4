package com.prinenex.erp.cashbank;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets pageInput take touches (focus, cursor) without raising the soft keyboard.
 */
final class DisableSoftInputTouchListener implements View.OnTouchListener {
    final CashbankDetailActivity activity;

    DisableSoftInputTouchListener(CashbankDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int inType = activity.pageInput.getInputType(); // backup the input type
        activity.pageInput.setInputType(InputType.TYPE_NULL); // disable soft input
        activity.pageInput.onTouchEvent(event); // let the view handle the touch
        // Restored straight away so typed input keeps its type. Returning true stops the view from
        // handling the same event a second time.
        activity.pageInput.setInputType(inType); // restore input type

        return true;
    }
}
