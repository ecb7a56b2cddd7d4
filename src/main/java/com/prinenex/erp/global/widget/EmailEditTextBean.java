/*
 * Wraps a single EditText as an editable form field for an email address, built on EditBaseField.
 * The text shown in the box and the id kept in the inherited value are tracked apart: the full
 * constructor stores both, clean puts both back, and getValue prefers the id. getWatchResult
 * checks the text for emptiness and email format, and returns null when it has nothing to report.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;

public class EmailEditTextBean extends EditBaseField implements EditBaseField.DataWatcher {
	protected EditText et;
	protected String initValue = "";
	protected String initIdValue = "";
	protected int dtype;
	protected int maxv;
	protected int minv;
	protected int size;
	static protected final int MPHONE = 2;
	static protected final int INTTYPE = 5;
	static protected final int TEXT = 0;
	static protected final int MONEY = 3;
	static protected final int PHONE = 1;

	public EmailEditTextBean(int size, int utype, int maxv, int minv,
			boolean nnull, int dtype, String key, String name, String label,
			Context context) {
		super(nnull, utype, key, name, label, context);
		// The layout is inflated with no parent, so the EditText gets no layout params until a
		// container adds it.
		et = (EditText) LayoutInflater.from(context).inflate(
				R.layout.layout_widget_et, null);
		this.dtype = dtype;
		this.maxv = maxv;
		this.minv = minv;
		this.size = size;
	}

	public EmailEditTextBean(boolean readOnly, int size, int utype, int maxv,
			int minv, boolean nnull, int dtype, String key, String name,
			String value, String idValue, String label, Context context) {
		this(size, utype, maxv, minv, nnull, dtype, key, name, label, context);
		et.setText(value);
		this.initIdValue = idValue;
		// The id, not the visible text, goes into the inherited value, so getValue returns the id
		// whenever it has text.
		this.value = idValue;
		this.initValue = value;
		et.setEnabled(!readOnly);
		et.setSingleLine();
	}

	@Override
	public void clean() {
		// setValue only changes the text box here, so the id has to be put back separately on the
		// next line.
		setValue(initValue);
		this.value = initIdValue;
	}

	public EditText getEt() {
		return et;
	}

	@Override
	public String getValue() {
		// Which one is returned depends on StringsUtil.hasText(value): on one outcome the
		// stored id, otherwise the typed text.
		if (StringsUtil.hasText(value))
			return value;
		else
			return et.getText().toString();
	}

	@Override
	public View getView() {
		return et;
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Watch result = null;
		Watch watch = new Watch();
		watch.setKey(key);
		watch.setName(name);
		// Checks run when the field is required or when either the text or the name has text; an
		// optional field with both empty returns null at once.
		if (nnull || StringsUtil.hasText(et)
				|| StringsUtil.hasText(name)) {
			if (!StringsUtil.hasText(et)
					&& !StringsUtil.hasText(name)) {
				watch.setFailText(label + "不能为空");
				watch.setPass(false);
				result = watch;
			} else if (!StringsUtil.isEmail(et.getText().toString())) {
				watch.setFailText("不符合邮箱格式");
				watch.setPass(false);
				result = watch;
			}
		}
		return result;
	}

	public void setIdValue(String value) {
		this.value = value;
	}

	public void setReadOnly() {
		et.setEnabled(false);
	}

	@Override
	public void setValue(String value) {
		et.setText(value);
	}

}
