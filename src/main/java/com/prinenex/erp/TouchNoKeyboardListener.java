/*
 * Forwards touches on the view it is attached to on to the page field, while the field's input
 * type is briefly switched off.
 */
package com.prinenex.erp;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class TouchNoKeyboardListener implements android.view.View.OnTouchListener
{

    TouchNoKeyboardListener(CustomSelectActivity customselectactivity)
    {
        activity = customselectactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        int inType = activity.pageEdit.getInputType();
        // While the type is TYPE_NULL, the forwarded touch does not raise the keyboard. The old
        // type is restored at once, and returning true consumes the event.
        activity.pageEdit.setInputType(InputType.TYPE_NULL);
        activity.pageEdit.onTouchEvent(motionevent);
        activity.pageEdit.setInputType(inType);
        return true;
    }

    final CustomSelectActivity activity;
}
