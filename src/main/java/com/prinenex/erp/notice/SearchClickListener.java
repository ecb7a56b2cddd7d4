/*
 * Turns the search menu's two text fields into a where string on the activity, then loads the
 * first page with the current sort and closes the search menu.
 */
package com.prinenex.erp.notice;

import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

/** 执行搜索动作 */
final class SearchClickListener implements View.OnClickListener {
	/**
	 * Rebuilds whereCol from the title and intro fields, then reloads the page.
	 */
	final NoticeMainActivity activity;
	private final EditText titleEdit;
	private final EditText introEdit;
	
	SearchClickListener(NoticeMainActivity activity, EditText titleEdit,
			EditText introEdit) {
		this.activity = activity;
		this.titleEdit = titleEdit;
		this.introEdit = introEdit;
	}

	public void onClick(View v) {
			// 更新查询条件
			activity.whereCol = new StringBuffer().append(activity.remindParam)
					.append(";title=")
					.append(Utility.replaceSemicolonEqual(titleEdit.getText().toString()))
					.append(";intro=")
					.append(Utility.replaceSemicolonEqual(introEdit.getText().toString()))
					.toString();
			Utility.log("NoticeMainActivity--whereCol="+activity.whereCol);
			// 加载数据
			NoticeMainActivity.searchFirstPage(activity, activity.whereCol, activity.sortCol);
			activity.searchButton.hideTopMenu();
	}
}
