/*
 * Reacts to each edit of the page field. When activity.suppressPageEvent is false, non-blank text
 * is read as a page number and passed to loadPage, and then the soft keyboard is forced open. When
 * it is true, the keyboard is hidden and no page is loaded, so the activity can set the field's
 * text itself without starting a load.
 */
package com.prinenex.erp.repertory;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.StringsUtil;

/**
*  TextWatcher:输入内容变化时触发的事件
*/
final class SearchTextWatcher implements TextWatcher{

	final RepertoryNameSelectActivity activity;
	
	SearchTextWatcher(RepertoryNameSelectActivity activity){
		this.activity = activity;
	}
	
	public void afterTextChanged(Editable s) {
		
	}

	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 获得输入法控制引用
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		//特殊条件判断
		if(!activity.suppressPageEvent) {
			//按输入的数字加载
			if(StringsUtil.hasText(s.toString())){
				// The whole text is parsed at every change, so typing "12" calls loadPage(1) and
				// then loadPage(12).
				int n = Integer.parseInt(s.toString());
				activity.loadPage(n);
			}
			// Forces the keyboard to stay open after each load so the user can keep typing.
			imm.showSoftInput(activity.keywordEdit, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(activity.keywordEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
