/*
 * Edit field that shows a text box and, when tapped, opens AreaSelect2Activity for a result under
 * request code 168, sending this field's indexi, key and srId. The shown text and the stored value
 * are kept apart: setText changes only the box, and setValue changes only the string getValue
 * returns, so a result that should change both must call both. getWatchResult flags a required
 * field whose name is "0".
 */
package com.prinenex.erp.global.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.AreaSelect2Activity;
import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.utils.StringsUtil;

public class Tree2Bean extends EditBaseField implements EditBaseField.DataWatcher {
	/**
	 * 用于判断控件位置
	 */
	public static final int TREE_REQUEST_CODE = 168;
	
	/**
	 * 地区选择控件显示的文本内容
	 */
	private EditText et;
	
	
	/**
	 * 接收 地区选择 控件传递回来的 id 值
	 */
	private String value;
	/**
	 * 显示 value 的 tag值
	 */
	private String initValue;
	/**
	 * 显示 value 对应的 文本内容
	 */
	private String initText = "";
	/**
	 * 地区选择 控件分类标识符
	 */
	private int utype;
	/**
	 * 地区选择控件
	 */
	String srId;
	
	public Tree2Bean(String srId, int indexi, boolean nnull, String key, 
			String value, String name, int utype, Context context) {
		super(nnull, indexi, key,value, name, context);
		// The context must be an Activity, since it starts the picker for a result; any other
		// Context makes this cast throw.
		final Activity activity = (Activity) context;
		
		
		this.et = (EditText) LayoutInflater.from(context).inflate(R.layout.text_area_item,null);
		/**
		 * 为文本框添加点击监听，用于调用地区选择
		 * 
		 * 
		 */
		et.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AreaSelect2Activity.class);
				
				intent.putExtra("indexi", Tree2Bean.this.getIndexi());
				intent.putExtra("key", Tree2Bean.this.getKey());
				// srId is read at click time, so it is the value assigned at the end of the
				// constructor.
				intent.putExtra("srId", Tree2Bean.this.srId);
				activity.startActivityForResult(intent, TREE_REQUEST_CODE);
			}
		});
		this.value = "";
		initValue = this.value;
		this.srId = srId;
	}
	
	public Tree2Bean(boolean readonly, String srId, int indexi, boolean nnull,String key,
			String value, String initValue, String initText, 
			String textName, int utype, Activity activity) {
		this(srId, indexi, nnull, key, value, textName, utype, activity);
		// Without an initial value, value becomes "0" while initValue stays "", so a later clean
		// sets value to "".
		if (StringsUtil.hasText(initValue)) {
			this.value = initValue;
			this.initValue = initValue;
			this.initText = initText;
			setText(initText);
		}else{
			this.value = "0";
		}
		
		
		this.et.setEnabled(!readonly);
	}

	@Override
	public void clean() {
		et.setText(initText);
		setValue(initValue);
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Watch watch = null;
		Log.i("test", "-------------watch----------------->>>>>" + label + "=====" + name);
		
			watch = new Watch();
		if(nnull){
			// Only the string "0" fails for a required field; empty or other names, and optional
			// fields, return null.
			if("0".equals(name)){
				watch.setKey(key);
				watch.setName(name);
				watch.setFailText(label + "不能为空");
				watch.setPass(false);
					return watch;
			}
		}
		return null;
	}
	
	public void setReadOnly() {
		et.setEnabled(false);
	}

	@Override
	public View getView() {
		return et;
	}
	
	public void setText(String text){
		this.et.setText(text);
	}

}
