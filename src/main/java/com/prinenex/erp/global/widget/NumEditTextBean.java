/*
 * Text field for short typed values that extends EditTextBean but inflates its own numeric-input
 * layout. getWatchResult picks its checks by utype: first a length limit, then, for some types, a
 * format test through StringsUtil. It returns null when the field passes or needs no check.
 * getValue always reads the text box, not the stored value.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;

public class NumEditTextBean extends EditTextBean implements EditBaseField.DataWatcher {

	public NumEditTextBean(int size, int utype, int maxv, int minv,
			boolean nnull, int dtype, String key, String name, String label,
			Context context) {
		super(size, utype, maxv, minv, nnull, dtype, key, name, label, context);
		// Assigns et after the parent constructor has run, so this numeric layout is the box that
		// every method here uses.
		et = (EditText) LayoutInflater.from(context).inflate(
				R.layout.layout_widget_et_num, null);
	}

	public NumEditTextBean(boolean readOnly, int size, int utype, int maxv,
			int minv, boolean nnull, int dtype, String key, String name,
			String value, String extra, String label, Context context) {
		this(size, utype, maxv, minv, nnull, dtype, key, name, label, context);
		// The initial value goes into both the inherited value and the box, but getValue still
		// returns the box text.
		this.value = value;
		et.setText(value);
	}

	/**
	 * Checks the EditText text, not the stored value. Returns null when the hasText test on
	 * the text fails. Otherwise it returns the given watch, with pass depending on length against
	 * size. Example: size 11 and length 12 give "...最多为11个字符" with pass false.
	 */
	private Watch checkSize(String label, Watch watch) {
		Watch result = null;
		String text = et.getText().toString();
		if (StringsUtil.hasText(text)) {
			if (size > 0 && text.length() > size) {
				watch.setFailText(label + "数据最多为" + size + "个字符");
				watch.setPass(false);
				result = watch;

			} else {
				watch.setPass(true);
				result = watch;
			}

		}

		return result;
	}

	@Override
	public EditText getEt() {
		return et;
	}

	@Override
	public String getValue() {
		return et.getText().toString();
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Watch watch = new Watch();
		watch.setKey(key);
		watch.setName(name);
		Watch result = null;
		Log.i("test","-------------watch----------------->>>>>"+label+"====="+name);
		// An optional field with empty text and empty name skips every check and returns null.
		if (nnull || StringsUtil.hasText(et) || StringsUtil.hasText(name)) {
			if (!StringsUtil.hasText(et)
					&& !StringsUtil.hasText(name)) {
				watch.setFailText(label + "不能为空");
				watch.setPass(false);
				result = watch;

			} else {
				switch (utype) {
				// Type 3 checks only length: a passing result is turned into null, so only text
				// that is too long gets reported.
				case 3:
					result = checkSize(label, watch);
					if (result != null && result.isPass()) {
						result = null;
					}
					break;
				case 13:
					// Each case from 13 on follows one pattern: stop on a length failure, create a
					// new Watch when checkSize returned null (empty text), then let the format
					// test decide, with success always ending in null. For example, with size 5,
					// the text 123456 stops here with the message 数据最多为5个字符.
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					// 检查是否为Number
					if (!StringsUtil.isNumber(et.getText().toString())) {
						result.setFailText("不符合数字格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 14:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isTelphone(et.getText().toString())) {
						result.setFailText("不符合电话号码格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 15:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isMobileNO(et.getText().toString())) {
						result.setFailText("不符合手机号格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 16:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isQQ(et.getText().toString())) {
						result.setFailText("不符合QQ号码格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 17:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isEmail(et.getText().toString())) {
						result.setFailText("不符合邮箱格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 19:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isTelphone(et.getText().toString())) {
						result.setFailText("不符合传真号码格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				case 20:
					result = checkSize(label, watch);
					if (result != null && !result.isPass()) {
						break;
					}
					if (result == null) {
						result = new Watch();// 没用问题
					}

					if (!StringsUtil.isQQ(et.getText().toString())) {
						result.setFailText("不符合邮编号码格式");
						result.setPass(false);
					} else {
						result = null;
					}
					break;
				default:
					// Any other utype returns the watch built above with only key and name set, so
					// the caller gets a non-null result whose pass flag is Watch's default.
					result = watch;
					break;
				}

			}

		} else {
			result = null;
		}

		return result;
	}

	@Override
	public void setIdValue(String value) {
		this.value = value;
	}

	@Override
	public void setReadOnly() {
		et.setEnabled(false);
	}

}
