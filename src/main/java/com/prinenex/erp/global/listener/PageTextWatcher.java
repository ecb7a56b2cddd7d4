/*
 * Turns typed page numbers into page loads. Subclasses report whether a page button is driving the
 * change, how many pages exist, and how to load one page. Typed input is capped at the page count
 * and the keyboard is kept shown, while button-driven changes hide it.
 */
package com.prinenex.erp.global.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinenex.erp.global.utils.StringsUtil;

public abstract class PageTextWatcher implements TextWatcher {

	private EditText etPage;// 页数编辑框
	private Context context;

	public PageTextWatcher(Context context, EditText etPage) {
		super();
		this.context = context;
		this.etPage = etPage;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (!isPageBtnClick()) {
			if (StringsUtil.hasText(s.toString()) && count > 0) {

				Log.i("test", "===s===" + s);
				Log.i("test", "===start===" + start);
				Log.i("test", "===before===" + before);
				Log.i("test", "===count===" + count);

				// Only the inserted characters are parsed: with "1" in the box and "2" typed after
				// it, start is 1 and count is 1, so page is 2.
				int page = Integer.parseInt(s.subSequence(start, start + count)
						.toString());

				if (page > getPageCount()) {
					page = getPageCount();
					// Setting the capped text fires this watcher again with the whole text as the
					// insertion, and that call loads the last page, so this call returns early.
					etPage.setText(page + "");
					return;
				}

				getResultByPage(page);
			}
			imm.showSoftInput(etPage, InputMethodManager.SHOW_FORCED);
		} else
			imm.hideSoftInputFromWindow(etPage.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected abstract boolean isPageBtnClick();

	protected abstract int getPageCount();

	protected abstract void getResultByPage(int page);
}
