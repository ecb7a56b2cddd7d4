/*
 * Forwards touches to the page field while its input type is briefly switched off.
 */
package com.prinenex.erp;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class FyflTouchListener implements android.view.View.OnTouchListener
{

    FyflTouchListener(FYFLListActivity fyfllistactivity)
    {
        activity = fyfllistactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        int inputType = activity.pageEdit.getInputType();
        // While the type is TYPE_NULL, the forwarded touch does not raise the keyboard. The old
        // type is restored at once, and returning true consumes the event.
        activity.pageEdit.setInputType(InputType.TYPE_NULL);
        activity.pageEdit.onTouchEvent(motionevent);
        activity.pageEdit.setInputType(inputType);
        return true;
    }

    final FYFLListActivity activity;
}
