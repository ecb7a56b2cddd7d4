/*
 * Base for one labelled input row in a form: it builds the left-hand label TextView and holds the
 * field's key, required flag, row index and visibility, while subclasses supply the input view and
 * its value. The label is the name padded by addSpaceToAlign, with a red asterisk in front when
 * the field is required. checkData hands the key, current value and unpadded name to an attached
 * DataWatcher for validation, and getResult packs the key and value into a SaveField.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.SaveField;
import com.prinenex.erp.global.bean.client.Watch;

public abstract class EditBaseField {
	protected String key;
	protected boolean nnull;
	private String name;
	protected String value;
	protected boolean isChangeRow;
	protected String groupName;
	protected TextView tvField;
	private boolean isShow;// 是否显示
	private String spaceHalf = "";// 半个空格的距离
	private String spaceOne = "";// 一个空格的距离
	private String spaceTwo = "";// 两个空格的距离
	private String spaceColon = "";// 冒号空格的距离
	/**
	 * Validator used by checkData; when it is unset, checkData returns null.
	 */
	private DataWatcher watcher;
	/**
	 * Called by checkData with the field key, the field's current value (passed in the parameter
	 * named userName) and its unpadded name.
	 */
	public interface DataWatcher {
		Watch getWatchResult(String key, String userName, String name);
	}

	protected int indexi;

	public int getIndexi() {
		return indexi;
	}

	/**
	 * Defaults isChangeRow to true.
	 */
	protected EditBaseField(boolean nnull, int indexi, String name,
			String key, String groupName,Context context) {
		this(nnull, indexi, name, key, true, groupName, context);
	}

	protected EditBaseField(boolean nnull, int indexi, String name,
			String key, boolean isChangeRow, String groupName,Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		tvField = (TextView) layoutInflater.inflate(
				R.layout.info_edittext_item_left, null);
		// Stores the unpadded name before the parameter is reassigned below, so getName and
		// validation messages use the plain text.
		this.name = name;
		isShow = true;
		// The spacing strings must be loaded before addSpaceToAlign runs, because it reads them.
		spaceHalf = context.getString(R.string.space_half);
		spaceOne = context.getString(R.string.space_one);
		spaceTwo = context.getString(R.string.space_two);
		spaceColon = context.getString(R.string.space_colon);
		name = addSpaceToAlign(name);
		StringBuffer sb = new StringBuffer();
		if (nnull) {
			sb.append("*").append(spaceHalf);
		}
		sb.append(name);
		String nameStr = sb.toString();
		// When the field is required, the asterisk sits at index 0 and only that single character
		// is coloured red.
		int idx = nameStr.indexOf("*");
		CharSequence text = nameStr;
		if (idx != -1) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					nameStr);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			builder.setSpan(redSpan, idx, idx + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text = builder;
		}
		tvField.setText(text);
		this.nnull = nnull;
		this.key = key;
		this.indexi = indexi;
		this.isChangeRow = isChangeRow;
	}

	/**
	 * Pads short labels with the spacing resources and always ends with the colon spacing. A
	 * two-character name gets spaceTwo between its characters, plus spaceHalf after the first when
	 * that one is ASCII (code below 128); a three-character name gets spaceHalf between each pair;
	 * other lengths stay unchanged. Example: "abc" becomes a, half, b, half, c, colon.
	 */
	private String addSpaceToAlign(String str) {
		StringBuffer sb = new StringBuffer();
		switch (str.length()) {
		case 2:
			if (((int) str.charAt(0)) < 128) {
				sb.append(str.charAt(0)).append(spaceHalf);
			} else {
				sb.append(str.charAt(0));
			}
			sb.append(spaceTwo).append(str.charAt(1));
			break;
		case 3:
			sb.append(str.charAt(0)).append(spaceHalf).append(str.charAt(1))
					.append(spaceHalf).append(str.charAt(2));
			break;
		default:
			sb.append(str);
			break;
		}
		sb.append(spaceColon);
		return sb.toString();
	}

	public abstract View getView();

	public TextView getTvField() {
		return tvField;
	}

	public void setTvField(TextView tvField) {
		this.tvField = tvField;
	}

	public abstract void setValue(String str);

	public abstract String getValue();

	public void setWatcher(DataWatcher watcher) {
		this.watcher = watcher;
	}

	/**
	 * Returns the watcher's verdict, or null when no watcher is attached.
	 */
	public Watch checkData() {
		if (watcher != null) {
			Log.i("test", "----------checkdata" + getValue());
			return watcher.getWatchResult(key, getValue(), name);
		}
		return null;
	}

	public String getKey() {
		return key;
	}

	public boolean isChangeRow() {
		return isChangeRow;
	}

	public void setChangeRow(boolean isChangeRow) {
		this.isChangeRow = isChangeRow;
	}

	public boolean getNull() {
		return nnull;
	}

	public abstract void clean();

	public String getName() {
		return name;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * The value is whatever the subclass getValue returns; for the text beans that is the id value
	 * whenever it has text.
	 */
	public SaveField getResult() {
		SaveField field = new SaveField();
		field.setKey(key);
		field.setValue(getValue());
		return field;
	}
}
