/*
 * Edit field that shows a single RadioButton, a quarter of the screen wide, and treats its label
 * as the field value: setValue rewrites the label and getValue reads it back.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinenex.erp.global.system.AppContext;

public class RadioBean extends EditBaseField{

	private RadioButton rb;
	private RadioGroup rg;
	public RadioBean(int indexi, boolean nnull, String key, String name,
			String label, Context context) {
		super(nnull, indexi, key, name, label, context);
		rg = new RadioGroup(context);
		rb = new RadioButton(context);
		rb.setWidth(AppContext.screenWidth/4);
	}

	public RadioBean(int indexi, boolean nnull, String key, String name, String label,
			String text, Context context) {
		this(indexi, nnull, key, name, label, context);
		rb.setText(text);
	}

	/**
	 * Does nothing, so the label keeps whatever setValue last wrote.
	 */
	@Override
	public void clean() {

		
	}

	@Override
	public String getValue() {
		return rb.getText().toString();
	}

	@Override
	public void setValue(String value) {
		rb.setText(value);
	}

	/**
	 * Disables the button; its label, and so the value, stay readable.
	 */
	public void setReadOnly() {
		rb.setEnabled(false);
	}

	@Override
	public View getView() {
		return rb;
	}
	
}
