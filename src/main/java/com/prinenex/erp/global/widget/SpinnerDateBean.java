/*
 * Edit field that shows a KeyValue array in a Spinner and forwards selections to a
 * SubmitDateSpinnerCallBack on an alternating schedule kept in ready. initSpinner clears ready, so
 * the first selection event afterwards only arms it, and the second submits that entry's getV()
 * when a callback is set and clears it again, after which the cycle repeats. Every event stores
 * the chosen getV() in value. setValue selects by matching getV(), and clean goes back to the
 * initial value given at construction.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.utils.StringsUtil;

import java.util.ArrayList;
import java.util.List;

public class SpinnerDateBean extends EditBaseField{
	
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
	private String value;
	
	/**
	 * 上下文对象
	 */
	private Context context;
	
	private String initValue;
	
	/**
	 * Starts false, is reset by initSpinner and is flipped by each selection event.
	 */
	boolean ready = false; 
	
	/**
	 * Set only through setSubmitCallBack; no constructor takes it.
	 */
	SubmitDateSpinnerCallBack mSubmitDateSpinnerCallBack;
	
	/**
	 * 无递归穷查注册查询条件 spinner控件加入判断
	 * 
	 * @param indexi
	 * @param nnull
	 * @param key
	 * @param value
	 * @param name
	 * @param context
	 * @param initValue
	 */
	public SpinnerDateBean(int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context, String initValue) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		this.keyValues = keyValues;
		sp = (Spinner) LayoutInflater.from(context).inflate(R.layout.spinner_usertype_item,null);
		sp.setBackgroundResource(R.drawable.spinner_background);
		initSpinner();
		// Selects initValue only after initSpinner has attached the adapter, since setValue
		// indexes sp by keyValues position.
		setValue(initValue);
		this.initValue = initValue;
	}
	
	public SpinnerDateBean(boolean readonly, int indexi,KeyValue[] valueKeyValues, boolean nnull, String dataKey,
			String dataName, String value, String textName, Context context) {
		// Passes dataName as the value key, textName as name and value as initValue; the setValue
		// below selects the same entry again.
		this( indexi,valueKeyValues, nnull, dataKey, dataName, textName, context, value);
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
	public SpinnerDateBean(String queryU,int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		String queryValueU = "";
		if (queryU != null && !"".equals(queryU)) {
			queryValueU = AppConstants.JOINLIST.get(queryU);
		}
		// Keeps only entries whose getTag() equals the tag JOINLIST holds for queryU; with no
		// queryU or no stored tag all entries stay. This constructor sets no initValue.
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
		// Records under this field's value key the tag of the first passed entry; an empty passed
		// array throws here.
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
		spinnerAA.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// 设置数据源
		sp.setAdapter(spinnerAA);
		// Resets the cycle so the next event, normally the one the adapter's initial selection
		// produces, is only counted.
		ready = false;
		// 设置点击选项后的方法
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				value = keyValues[position].getV() + "";
				// The first event after initSpinner only arms ready; the next submits getV() as
				// text (when a callback is set) and disarms it.
				if(ready){
					if (mSubmitDateSpinnerCallBack != null)
						mSubmitDateSpinnerCallBack.setSubmitListen(""+ keyValues[position].getV());
					ready = false;
					return;
				}else{
					ready = true;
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
		// Returns the string "null" until a selection event has run.
		return value + "";
	}

	@Override
	public void setValue(String value) {
		if (StringsUtil.hasText(value)) {
			for (int i = 0; i < keyValues.length; i++) {
				// Each match calls setSelection, so duplicate getV() values end on the last match;
				// no match keeps the current position.
				boolean checked = value.equals(keyValues[i].getV());
				if(checked){
					sp.setSelection(i);
				}
			}
		} else {
			sp.setSelection(0);
		}
		
	}

	public void setReadOnly() {
		sp.setEnabled(false);
	}

	@Override
	public View getView() {
		return sp;
	}
	
	/**
	 * 添加对外提供的提交警告时提出监听
	 * 
	 * @param mSubmitDateSpinnerCallBack
	 */
	public void setSubmitCallBack(SubmitDateSpinnerCallBack mSubmitDateSpinnerCallBack) {
		// The second selection event after initSpinner invokes this callback when it is set.
		this.mSubmitDateSpinnerCallBack = mSubmitDateSpinnerCallBack;
	}
}
