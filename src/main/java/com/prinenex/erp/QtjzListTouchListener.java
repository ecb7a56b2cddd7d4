package com.prinenex.erp;

import android.text.InputType;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the page field take touches without showing the soft keyboard.
 */
final class QtjzListTouchListener implements View.OnTouchListener {
    final QTJZListActivity activity;

    QtjzListTouchListener(QTJZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int inType = activity.pageEdit.getInputType(); // backup the input type
        // Input type 0 stops the soft keyboard from opening for this touch while the field still
        // handles the event.
        activity.pageEdit.setInputType(InputType.TYPE_NULL); // disable soft input
        activity.pageEdit.onTouchEvent(event); // let the view handle the touch itself
        // The input type is restored right away so the field keeps its normal input type
        // afterwards.
        activity.pageEdit.setInputType(inType); // restore input type

        // Returning true consumes the event, so no other listener sees it.
        return true;
    }
}
