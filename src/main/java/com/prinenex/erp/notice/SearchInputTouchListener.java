package com.prinenex.erp.notice;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * 跳到何页输入框：触摸到手动获得焦点
 * 
 */
final class SearchInputTouchListener implements View.OnTouchListener {
	/**
	 * Touching the page field places the cursor without opening the soft keyboard.
	 */
	final NoticeMainActivity activity;
	
	SearchInputTouchListener(NoticeMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int inType = activity.pageInput.getInputType(); // backup the input type
		// While the input type is TYPE_NULL the touch is handled without the keyboard. The
		// original type is then restored.
		activity.pageInput.setInputType(InputType.TYPE_NULL); // disable soft input
		activity.pageInput.onTouchEvent(event); // let the view handle the touch
		activity.pageInput.setInputType(inType); // restore input type
		// Returning true consumes the event, so the default touch handling does not run a second
		// time.
		return true;
	}

}
