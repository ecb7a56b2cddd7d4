package com.prinenex.erp.repertory;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the page field take touches (e.g. cursor placement) without bringing up the soft keyboard:
 * the input type is cleared while the touch is handled and restored afterwards.
 */
final class PageEditTouchListener implements View.OnTouchListener {
	
	final RepertoryMainActivity activity;
	
	PageEditTouchListener(RepertoryMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)  {
		int inType = activity.pageEdit.getInputType(); // backup the current input type
		activity.pageEdit.setInputType(InputType.TYPE_NULL);  // disable the system input method
		activity.pageEdit.onTouchEvent(event);  // call the original onTouchEvent, let the cursor output
		activity.pageEdit.setInputType(inType);  // restore the editText input state
		// Returning true consumes the touch. Otherwise the EditText would handle it again with its
		// input type restored.
		return true;
	}
}
