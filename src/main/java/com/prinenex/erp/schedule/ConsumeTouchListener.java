/*
 * Because onTouch returns true, each touch counts as handled, so the attached view's own
 * onTouchEvent never runs for it.
 */
package com.prinenex.erp.schedule;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements android.view.View.OnTouchListener {

    final MonthManagementActivity activity;

    // Swallows every touch
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

    ConsumeTouchListener(MonthManagementActivity activity) {
        this.activity = activity;
    }
}
