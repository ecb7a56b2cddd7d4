/*
 * Multi-line variant of the text field row, with the same two-value model (typed text in et, id
 * value in value) and self-validation as a DataWatcher. It is inflated from a multiline layout and
 * filled with HTML. The second constructor passes the initial value through Utility.replaceIMG and
 * Html.fromHtml before display, while initValue keeps the raw string. Validation measures length
 * on the typed text only, and codes 14 and 16 both require a number.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.global.widget.EditBaseField.DataWatcher;

public class EditTextBigBean extends EditBaseField implements DataWatcher{
	protected static final int TEXT = 0;
	protected static final int MONEY = 3;
	protected int maxv;
	protected int size;
	protected int minv;
	protected int utype;
	protected int dtype;
	protected EditText et;
	protected String initValue = "";
	protected String initIdValue = "";
	protected static final int PHONE = 1;
	protected static final int MPHONE = 2;
	protected static final int INTTYPE = 5;
	protected static final int EMAIL = 6;
	
	public EditTextBigBean(int size, int indexi, int maxv, int minv,
			boolean nnull, int utype,
			String name, String key,String groupName, Context context) {
		super(nnull, indexi, name, key, groupName, context);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Multiline layout; unlike EditTextBean, setSingleLine is never called.
		et = (EditText) layoutInflater.inflate(R.layout.info_edittext_1_multiline, null);
		this.utype = utype;
		this.maxv = maxv;
		this.minv = minv;
		this.size = size;
		// soft keyboard type by field type
		switch (utype) {
		case 10:
			et.setInputType(InputType.TYPE_CLASS_DATETIME);
			break;
		case 14:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 15:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 16:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 17:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		}
	}
	public EditTextBigBean(boolean isCreate,int size, int indexi, int maxv, int minv,
			boolean nnull, int utype,
			String name, String key,String value,String idv, String groupName,
			Context context) {
		this(size, indexi, maxv, minv, nnull, utype, name, key, groupName, context);
		// Displays the value as rendered HTML after Utility.replaceIMG rewrites it; initValue
		// keeps the unrendered string, so clean() writes that raw string back through setValue.
		et.setText(Html.fromHtml(Utility.replaceIMG(
				value)));
		this.initIdValue = idv;
		this.value = idv;
		this.initValue = value;
		// Create mode disables the field.
		et.setEnabled(!isCreate);
		this.utype = utype;
		// Same utype-to-input-type mapping as the first constructor.
		switch (utype) {
		case 10:
			et.setInputType(InputType.TYPE_CLASS_DATETIME);
			break;
		case 14:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 15:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 16:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 17:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			break;
		}
	}
	
	
	@Override
	public View getView() {
		// Reapplies the input type by utype before returning the view.
		switch (utype) {
		case MONEY:
			return et;
		case INTTYPE:
			return et;
		case 10:
			et.setInputType(InputType.TYPE_CLASS_DATETIME);
			return et;
		case 14:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			return et;
		case 15:
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			return et;
		case 16:
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			return et;
		case 17:
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			return et;
		default:
			return et;
		}
	}

	@Override
	public void setValue(String str) {
		et.setText(str);
	}

	@Override
	public String getValue() {
		return StringsUtil.hasText(value) ? value : et.getText().toString();
	}


	@Override
	public Watch getWatchResult(String key, String value, String name) {
		Log.i("test","-------------watch----------------->>>>>"+name+"====="+value);
		Watch watch = new Watch();
		watch.setKey(key);
		watch.setName(value);
		if (!nnull && !StringsUtil.hasText(et) && !StringsUtil
				.hasText(value)) {
			return null;
		} else if (!StringsUtil.hasText(et) && !StringsUtil.hasText(value)) {
			watch.setFailText(name + "不能为空");
			watch.setPass(false);
			return watch;
		} else {
			// Codes other than MONEY, 14, 15, 16 and 17 pass after the emptiness check.
			switch (utype) {
			case MONEY:
				watch = checkSize(name, watch);
				if (watch == null || !watch.isPass()) {
					return watch;
				} else {
					return null;
				}
			// Phone (14) and 16 share a plain number test. In these format cases the format test
			// alone decides what is returned; the Watch from checkSize, or a fresh one when it
			// returned null, only carries the failure message.
			case 14:
			case 16:
				watch = checkSize(name, watch);
				if (watch == null) {
					watch = new Watch();
				}
				if (StringsUtil.isNumber(et.getText().toString())) {
					return null;
				} else {
					watch.setFailText("必须是数字");
					watch.setPass(false);
					return watch;
				}
			case 17:
				watch = checkSize(name, watch);
				if (watch == null) {
					watch = new Watch();
				}
				if (StringsUtil.isEmail(et.getText().toString())) {
					return null;
				} else {
					watch.setFailText("不符合邮箱格式");
					watch.setPass(false);
					return watch;
				}
			case 15:
				watch = checkSize(name, watch);
				if (watch == null) {
					watch = new Watch();
				}
				if (StringsUtil.isMobileNO(et.getText().toString())) {
					return null;
				} else {
					watch.setFailText("不符合手机号格式");
					watch.setPass(false);
					return watch;
				}
			}
		}
		return null;
	}

	/**
	 * Measures only the typed text and never the id value. Empty text returns null; otherwise pass
	 * is false when size > 0 and the length exceeds it (e.g. size 10 with 12 characters), and true
	 * for any length when size is 0.
	 */
	private Watch checkSize(String name, Watch watch) {
		String text = et.getText().toString();
		if (StringsUtil.hasText(text)) {
			if (size > 0 && text.length() > size) {
				watch.setFailText(name + "数据最多为" + size + "个字符");
				watch.setPass(false);
			} else {
				watch.setPass(true);
			}
		} else {
			watch = null;
		}
		return watch;
	}
	
	
	@Override
	public void clean() {
		setValue(initValue);
		value = initIdValue;
		
	}
	/**
	 * Sets the id value, which getValue prefers over the typed text.
	 */
	public void setIdValue(String value2) {
		value = value2;
		
	}
	public EditText getEt() {
		return et;
	}
	
	public void setReadOnly(){
		et.setEnabled(false);
	}
}
