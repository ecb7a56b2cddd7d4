/*
 * Pairs an EditTextBean text field with a button that starts the activity class cls for a result
 * under requestCode, and checks the field's input when asked. getView() places the EditText and
 * the button side by side in a new LinearLayout. getWatchResult() first applies the required
 * check, then applies the length limit from checkSize() for dtype 0, 1, 2, 3 or 5.
 */
package com.prinenex.erp.global.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;

public class EditTextTableBean extends EditTextBean {
	
	
	private String text;
	private Button btn;
	Activity act;
	Class<?> cls;
	int requestCode;

	
	
	
	public EditTextTableBean(int dtype, int type, int maxins, int minLines,
			boolean textIsSelectable, int textSize, String key, String label,
			String name, Context context, Activity act, Class<?> cls,
			int requestCode) {
		super(dtype, type, maxins, minLines, textIsSelectable, textSize, key, label, name, context);
		
		this.act = act;
		this.cls = cls;
		this.requestCode = requestCode;
		init(context);
	}

	public EditTextTableBean(boolean nnull, int dtype, int type, int maxins,
			int minLines, boolean textIsSelectable, int textSize,
			String pattributename, String pattributevalue,
			String pattributelabel, String hint, Context context,
			Activity act, Class<?> cls, int requestCode) {
		this(dtype, type, maxins, minLines, nnull, textSize,
				pattributelabel, pattributename, hint, context, act,
				cls, requestCode);
	}

	/**
	 * Returns null when value has no text, so an empty field reports nothing here. Otherwise it
	 * fails when value is longer than size. Example: with size 10, an 11-character value fails and
	 * a 10-character value passes.
	 */
	private Watch checkSize(String pattributelabel, Watch result) {
		if (StringsUtil.hasText(value)) {
			if (value.length() > size) {
				result.setFailText(pattributelabel + "数据最多为" + size + "个字符");
				result.setPass(false);
			} else {
				result.setPass(true);
			}

		} else {
			return null;
		}
		return result;
	}
	
	private void init(Context context){
		btn = new Button(context);
		btn.setText("选择");
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The result is delivered back to act under requestCode.
				Intent intent = new Intent(act,cls);
				act.startActivityForResult(intent, requestCode);
			}
		});
		
	}
	
	@Override
	public void clean() {
		// Goes through setValue, so only value is reset and the EditText keeps its text.
		setValue(initValue);
	}

	@Override
	public EditText getEt() {
		return et;
	}

	@Override
	public String getValue() {
		return value;
	}

	
	
	@Override
	public View getView() {
		// A new LinearLayout, built with act as its context, is created on each call.
		LinearLayout v = new LinearLayout(act);
		v.addView(et);
		v.addView(btn);
		return v;
	}

	@Override
	public Watch getWatchResult(String pattributename, String pattributevalue,
			String pattributelabel) {
		Watch result = new Watch();
		result.setKey(pattributename);
		result.setName(pattributevalue);
		// A required field fails if either the EditText or the passed value has no text.
		if (nnull) {
			if (!StringsUtil.hasText(et)
					|| !StringsUtil.hasText(pattributevalue)) {
				result.setFailText(pattributelabel + "不能为空");
				result.setPass(false);
				return result;
			}
		}
		// For the listed dtype values the result may become null when value is empty; any other
		// dtype returns the Watch with only key and name set.
		switch (dtype) {
		case 0:
			result = checkSize(pattributelabel, result);
			break;

		case 1:
			result = checkSize(pattributelabel, result);
			if (result != null) {
				result.isPass();
			}

			
			break;

		case 2:
			result = checkSize(pattributelabel, result);
			if (result != null) {
				result.isPass();
			}
			break;
		case 3:
			result = checkSize(pattributelabel, result);
			if (result != null) {
				result.isPass();
			}
			break;

		case 5:
			result = checkSize(pattributelabel, result);
			if (result != null) {
				result.isPass();
			}
			break;

		default:
			break;
		}
		return result;
	}
	/**
	 * Writes the EditText only, while setValue writes only value, so the two can differ.
	 */
	public void setText(String text){
		et.setText(text);
		
	}

	@Override
	public void setValue(String value){
		this.value = value;
	}
}
