package com.prinenex.erp.notice;

import android.view.View;
import android.widget.EditText;

/** 清除查询条件 */
final class ClearFieldsClickListener implements View.OnClickListener {
	/**
	 * Only clears the text. whereCol is left as it is until the next search rebuilds it.
	 */
	final NoticeMainActivity activity;
	private final EditText titleEdit;
	private final EditText introEdit;
	
	ClearFieldsClickListener(NoticeMainActivity activity, EditText titleEdit,
			EditText introEdit) {
		this.activity = activity;
		this.titleEdit = titleEdit;
		this.introEdit = introEdit;
	}

	public void onClick(View v) {
		titleEdit.setText("");
		introEdit.setText(""); 
	}
}
