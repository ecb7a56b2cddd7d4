/*
 * Edit field that offers a KeyValue array as radio buttons in one RadioGroup. initSpinner adds one
 * button per entry in array order, labelled with getT() and tagged with getV(), and each button's
 * listener copies its tag into value when it becomes checked. setValue checks the button whose
 * entry's getV() equals the given string, so getValue follows through that listener; clean returns
 * to the value given to the read-only constructor.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.utils.StringsUtil;

/**
 * 类似spinner的功能
 *
 */
public class RadioGroupBean extends EditBaseField{

	private RadioGroup rg;
	
	/**
	 * 数据源
	 */
	private KeyValue[] keyValues;
	
	/**
	 * 返回值
	 */
	String value;
	
	/**
	 * 上下文对象
	 */
	private Context context;
	
	private String initValue;
	
	/**
	 * 
	 * @param context	上下文对象
	 * @param keyValues	spinner显示的列表和其对应值
	 * @param nnull		是否可以为null		true为可以
	 * @param key		用于回调函数数据返回 --- Key值
	 * @param value		用于回调函数数据返回 --- Value值
	 * @param name		label文件名称
	 */
	public RadioGroupBean(int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		// Reads the first entry, so an empty keyValues array throws here.
		Log.e("sssssss", keyValues[0].getV());
		this.keyValues = keyValues;
		this.rg = new RadioGroup(context);
		initSpinner();
	}

	public RadioGroupBean(boolean readonly, int indexi,KeyValue[] valueKeyValues, boolean nnull, String dataKey,
			String dataName, String value, String textName, Context context) {
		this( indexi,valueKeyValues, nnull, dataKey, dataName, textName, context);
		setValue(value);
		this.initValue = value;
		
		
		this.rg.setEnabled(!readonly);
	}

	/**
	 * 初始化RadioGroup控件
	 * 
	 */
	private void initSpinner() {
		for (int i = 0; i < keyValues.length; i++) {
			RadioButton rb = new RadioButton(context);
			KeyValue kv = keyValues[i];
			rb.setText(kv.getT());
			rb.setTag(kv.getV());
			rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){
						value = buttonView.getTag().toString();
					}
				}
			});
			
			// Buttons go in in array order and nothing else is added to rg, so child index i
			// matches keyValues[i], which setValue relies on.
			rg.addView(rb);
		}
	}

	@Override
	public void clean() {
		setValue(initValue);
	}

	@Override
	public String getValue() {
		// Before any button is checked, value is still null and this returns the string "null".
		return value + "";
	}

	@Override
	public void setValue(String value) {
		// Example: with entries ("Yes","1") and ("No","0"), setValue("0") checks the second button
		// and value becomes "0"; text that StringsUtil.hasText rejects checks the first button.
		if (StringsUtil.hasText(value)) {
			for (int i = 0; i < keyValues.length; i++) {
				boolean checked = value.equals(keyValues[i].getV());
				if(checked){
					RadioButton rb = (RadioButton) rg.getChildAt(i);
					rb.setChecked(true);
				}
			}
		} else {
			RadioButton rb = (RadioButton) rg.getChildAt(0);
			rb.setChecked(true);
		}
	}

	public void setReadOnly() {
		rg.setEnabled(false);
	}

	@Override
	public View getView() {
		return rg;
	}

}
