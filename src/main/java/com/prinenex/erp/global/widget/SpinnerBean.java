/*
 * Edit field that presents a KeyValue array in a Spinner inflated from a layout, through an
 * ArrayAdapter that renders each entry. Selecting an item copies its getV() into value and, when a
 * CallBack is set, hands that item's getT() and getV() to it. setValue selects by matching getV(),
 * clean reselects the value kept by the read-only constructor, and getWatchResult reports a
 * required field left empty or at "0". The queryU constructor narrows the entries through the
 * shared AppConstants.JOINLIST map, so one field can limit the choices of a later one.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.StringsUtil;

import java.util.ArrayList;
import java.util.List;

public class SpinnerBean extends EditBaseField implements EditBaseField.DataWatcher{
	
	/**
	 * spinner控件显示的值
	 */
	private Spinner sp;
	
	/**
	 * 数据源
	 */
	KeyValue[] keyValues;
	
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
	 * Optional selection listener; stays null until setCallBack is called.
	 */
	CallBack callBack = null;
	
	/**
	 * 
	 * @param context	上下文对象
	 * @param keyValues	spinner显示的列表和其对应值
	 * @param nnull		是否可以为null		true为可以
	 * @param key		用于回调函数数据返回 --- Key值
	 * @param value		用于回调函数数据返回 --- Value值
	 * @param name		label文件名称
	 */
	public SpinnerBean(int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		this.keyValues = keyValues;
		sp = (Spinner) LayoutInflater.from(context).inflate(R.layout.spinner_usertype_item,null);
		sp.setBackgroundResource(R.drawable.spinner_background);
		initSpinner();
	}

	public SpinnerBean(boolean readonly, int indexi,KeyValue[] valueKeyValues, boolean nnull, String dataKey,
			String dataName, String value, String textName, Context context) {
		this( indexi,valueKeyValues, nnull, dataKey, dataName, textName, context);
		// Runs after the delegated constructor has built the adapter, since setValue needs both
		// keyValues and sp.
		setValue(value);
		this.initValue = value;
		this.sp.setEnabled(!readonly);
	}
	
	/**
	 * 无递归穷查注册查询条件 spinner控件加入判断
	 * 
	 * @param queryU
	 * @param indexi
	 * @param nnull
	 * @param key
	 * @param value
	 * @param name
	 * @param context
	 */
	public SpinnerBean(String queryU,int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		String queryValueU = "";
		// JOINLIST holds, per value key, a tag recorded by an earlier field; an empty or unknown
		// queryU leaves the list unfiltered. Example: tags A, A, B with queryU mapped to B keep
		// only the third entry.
		if (queryU != null && !"".equals(queryU)) {
			queryValueU = AppConstants.JOINLIST.get(queryU);
		}
		if (queryValueU != null && !"".equals(queryValueU)) {
			List<KeyValue> kvList = new ArrayList<KeyValue>();
			for (int i = 0; i < keyValues.length; i++) {
				if (keyValues[i].getTag().equals(queryValueU)) {
					kvList.add(keyValues[i]);
				}
			}
			this.keyValues = kvList.toArray(new KeyValue[0]);
		}else{
			this.keyValues = keyValues;
		}
		// Records under this field's value key the tag of the first entry of the passed,
		// unfiltered array; an empty array throws here.
		AppConstants.JOINLIST.put(value, keyValues[0].getTag());
		sp = (Spinner) LayoutInflater.from(context).inflate(R.layout.spinner_usertype_item,null);
		sp.setBackgroundResource(R.drawable.spinner_background);
		initSpinner();
	}
	
	/**
	 * 初始化方法
	 * 
	 */
	private void initSpinner() {
		ArrayAdapter<KeyValue> spinnerAA = new ArrayAdapter<KeyValue>(context, android.R.layout.simple_spinner_item, keyValues);
		spinnerAA.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		// 设置数据源
		sp.setAdapter(spinnerAA);
		// 设置点击选项后的方法
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Concatenation turns a null getV() into the string "null".
				value = keyValues[position].getV() + "";
				
				Log.i ("test", "spinner==============" + value);
				if (callBack != null) {
					callBack.setValues(keyValues[position].getT(), keyValues[position].getV());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void clean() {
		setValue(initValue);
	}

	@Override
	public String getValue() {
		Log.i("test", "getValue==============" + value);
		return value + "";
	}

	@Override
	public void setValue(String value) {
		if (StringsUtil.hasText(value)) {
			for (int i = 0; i < keyValues.length; i++) {
				// Each match calls setSelection, so with duplicate getV() values the last match
				// wins; no match leaves the selection where it was.
				boolean checked = value.equals(keyValues[i].getV());
				if(checked){
					sp.setSelection(i);
				}
			}
		} else {
			// Text that StringsUtil.hasText rejects selects the first entry.
			sp.setSelection(0);
		}
		
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Log.i("test", "-------------watch----------------->>>>>" + label+ "=====" + name);
		Watch watch = new Watch();
		boolean result = true;
		watch.setKey(key);
		watch.setName(name);
		// Fails only when the field is required and name is empty or "0"; every other case returns
		// null rather than a passing Watch.
		if(nnull){
			if(TextUtils.isEmpty(name) || "0".equals(name)){
				result = false;
				watch.setFailText(label + "不能为空");
				watch.setPass(result);
				return watch;
			}
		}
		return null;
	}

	public void setReadOnly() {
		sp.setEnabled(false);
	}

	@Override
	public View getView() {
		return sp;
	}
	
	
	
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {
		public void setValues(String key, String value);
	}
}
