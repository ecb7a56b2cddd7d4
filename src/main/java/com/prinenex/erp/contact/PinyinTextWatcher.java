/*
 * Keeps a hidden form value in step with an edited text. On every change, the whole current text
 * goes through PinyinUtil.getPinYinHeadChar and the result replaces hiddenBean's value. The before
 * and after callbacks do nothing.
 */
package com.prinenex.erp.contact;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinenex.erp.global.utils.PinyinUtil;
import com.prinenex.erp.global.widget.HiddenBean;

final class PinyinTextWatcher implements TextWatcher {
	private final HiddenBean hiddenBean;
	final ContactAddActivity activity;
	PinyinTextWatcher(final ContactAddActivity screen, final HiddenBean bean) {
		this.activity=screen;
		this.hiddenBean = bean;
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
		this.hiddenBean.setValue(PinyinUtil.getPinYinHeadChar(s.toString()));
	}

}
