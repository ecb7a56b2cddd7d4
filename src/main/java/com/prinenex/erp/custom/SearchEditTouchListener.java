package com.prinenex.erp.custom;

import android.text.InputType;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tapping the page field moves the cursor without opening the keyboard.
 */
final class SearchEditTouchListener implements View.OnTouchListener {
	final CustomMainActivity activity;

	SearchEditTouchListener(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// Forward the touch with input disabled so the soft keyboard does not open
		int i = activity.pageEdit.getInputType();
		activity.pageEdit.setInputType(InputType.TYPE_NULL);
		activity.pageEdit.onTouchEvent(event);
		// The original input type is restored for later typing.
		activity.pageEdit.setInputType(i);
		// Returning true stops the view's own touch handling from running again with input
		// enabled.
		return true;
	}
}
