package com.prinenex.erp.schedule;

import android.text.InputType;

import android.view.MotionEvent;
import android.view.View;

final class EditTextTouchListener implements android.view.View.OnTouchListener {

    final MonthManagementActivity activity;

    // Lets the page field handle the touch while its input type is cleared, so no soft keyboard opens
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The saved input type is restored after the touch so later typing still works.
        int i = activity.pageNumberEdit.getInputType();
        activity.pageNumberEdit.setInputType(InputType.TYPE_NULL);
        activity.pageNumberEdit.onTouchEvent(motionevent);
        activity.pageNumberEdit.setInputType(i);
        // Returning true stops the field's default touch handling from running again.
        return true;
    }

    EditTextTouchListener(MonthManagementActivity activity) {
        this.activity = activity;
    }
}
