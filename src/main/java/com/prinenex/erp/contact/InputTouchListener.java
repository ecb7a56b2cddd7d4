package com.prinenex.erp.contact;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener {
	final ContactMainActivity activity;

	InputTouchListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clearing the input type only while the touch is forwarded keeps the keyboard shut but still
	 * moves the cursor; returning true hides the touch from the field otherwise.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		int inType = activity.pageEdit.getInputType(); // backup the input type
		activity.pageEdit.setInputType(InputType.TYPE_NULL); // disable soft input
		activity.pageEdit.onTouchEvent(event); // let the view handle the touch
		activity.pageEdit.setInputType(inType); // restore input type
		return true; // consume touch event
	}
}
