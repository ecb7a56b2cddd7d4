/*
 * Edit field that shows a KeyValue array in a Spinner and reports user choices through a
 * SubmitCallBack. Every setValue call, including the one initSpinner makes with initValue, selects
 * by matching getT(), sets the shared AppConstants.FLAG to 0 and arms ignoreNextSelection. The
 * selection event that follows only disarms it and sets FLAG to 1, while later selection events
 * pass the chosen getV() to the callback. value always tracks the getV() of the last selected
 * entry, and getWatchResult flags a required field whose name is "0".
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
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

public class SpinnerClickBean extends EditBaseField implements EditBaseField.DataWatcher{
	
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
	 * Receives getV() of user selections; when null, selections only update value.
	 */
	SubmitCallBack mSubmitCallBack;
	
	/**
	 * True while the selection event that follows a setValue call of this instance is still to come.
	 */
	private boolean ignoreNextSelection;
	
	/**
	 * 无递归穷查注册查询条件 spinner控件加入判断
	 * 
	 * @param indexi
	 * @param nnull
	 * @param key
	 * @param value
	 * @param initValue 初始化时原有数据，设置spinner选中上次数据
	 * @param name
	 * @param context
	 */
	public SpinnerClickBean(int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String initValue, String name, Context context, SubmitCallBack mSubmitCallBack) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		this.keyValues = keyValues;
		this.mSubmitCallBack = mSubmitCallBack;
		// Set before initSpinner, which selects this text right after attaching the adapter.
		this.initValue = initValue;
		sp = (Spinner) LayoutInflater.from(context).inflate(R.layout.spinner_usertype_item,null);
		sp.setBackgroundResource(R.drawable.spinner_background);
		initSpinner();
	}
	
	public SpinnerClickBean(boolean readonly, int indexi,KeyValue[] valueKeyValues, boolean nnull, String dataKey,
			String dataName, String value, String textName, Context context, SubmitCallBack mSubmitCallBack) {
		// Passes dataName as the value key and value as initValue, so initSpinner already selects
		// it; the setValue below repeats that and arms ignoreNextSelection again.
		this( indexi,valueKeyValues, nnull, dataKey, dataName, value, textName, context, mSubmitCallBack);
		setValue(value);
		this.initValue = value;
		
		
		this.sp.setEnabled(!readonly);
	}

	/**
	 * 扩展spinner控件功能加入递归判断 
	 * 
	 * @param queryU
	 * @param indexi
	 * @param keyValues
	 * @param nnull
	 * @param key
	 * @param value
	 * @param name
	 * @param context
	 */
	public SpinnerClickBean(String queryU,int indexi,KeyValue[] keyValues, boolean nnull, String key,
			String value, String name, Context context) {
		super(nnull, indexi, key, value, name, context);
		this.context = context;
		this.initValue = this.value;
		String queryValueU = "";
		// Keeps only entries whose getTag() equals the tag JOINLIST holds for queryU; with no
		// queryU or no stored tag all entries stay. This constructor takes no callback, so
		// selections only update value.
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
		// Uses the passed, unfiltered array; an empty one throws before any view is built.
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
		// Selects initValue before the listener is attached, which arms ignoreNextSelection for
		// the event this selection produces.
		setValue(initValue);
		// 设置点击选项后的方法
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				value = keyValues[position].getV() + "";
				
				Log.i ("test", "========AppConstants.FLAG========" + AppConstants.FLAG);
				// setValue marks this instance, so its next selection event, the one the
				// programmatic selection produces, only clears the mark; later events reach
				// mSubmitCallBack when one is set.
				if (ignoreNextSelection) {
					ignoreNextSelection = false;
					AppConstants.FLAG = 1;
				} else if (mSubmitCallBack != null) {
					mSubmitCallBack.setSubmitListen(value);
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
		return value + "";
	}

	@Override
	public void setValue(String value) {
		if (StringsUtil.hasText(value)) {
			for (int i = 0; i < keyValues.length; i++) {
				// Matches the label getT(), while value is filled from getV(). Example: entries
				// ("Open","1") and ("Closed","2") with setValue("Closed") select index 1, and the
				// resulting event sets value to "2".
				boolean checked = value.equals(keyValues[i].getT());
				if(checked){
					sp.setSelection(i);
				}
			}
		} else {
			// Text that StringsUtil.hasText rejects selects the first entry.
			sp.setSelection(0);
		}
		AppConstants.FLAG = 0;
		// The mark stays until the next selection event of any origin, so if no entry matched and
		// the position did not move, that next event is the one it absorbs.
		ignoreNextSelection = true;
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Log.i("test", "-------------watch----------------->>>>>" + label + "=====" + name);
		Log.i("test", "-------------nnull----------------->>>>>" + nnull);
		Watch watch = new Watch();
		boolean result = true;
		watch.setKey(key);
		watch.setName(name);
		// Returns a failing Watch only when the field is required and name is "0"; an empty name
		// or any other case returns null.
		if(nnull || !"0".equals(name)){
			if("0".equals(name)){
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

}
