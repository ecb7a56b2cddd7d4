package com.prinenex.erp.cashbank;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports every touch as consumed without acting on it, so the view's own
 * touch handling never runs.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final CashbankDetailActivity activity;

    ConsumeTouchListener(CashbankDetailActivity activity0) {
        activity = activity0;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
