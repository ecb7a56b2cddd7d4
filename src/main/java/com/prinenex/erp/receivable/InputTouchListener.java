/*
 * Passes each touch to the page input with its input type briefly set to none, then restores the
 * original type and consumes the event.
 */
package com.prinenex.erp.receivable;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener{
	final ReceivablesMainActivity activity;
	
	InputTouchListener(ReceivablesMainActivity act) {
		this.activity = act;
	}
	
    @Override
	public final boolean onTouch(View view, MotionEvent event) {
    	
        int tempInputType = activity.pageInput.getInputType();
        // While the type is none, the field handles the touch without treating it as text entry.
        // The saved type is put back straight after.
        activity.pageInput.setInputType(InputType.TYPE_NULL);
        activity.pageInput.onTouchEvent(event);
        activity.pageInput.setInputType(tempInputType);
        
        return true;
	}
}
