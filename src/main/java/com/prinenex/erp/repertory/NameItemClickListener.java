/*
 * Handles a tap on a name row in one of two ways. A negative code in column 0 makes the listener
 * add the row to the spinner's path of levels and load that level's children. A code of zero or
 * more returns the chosen code and text to the caller and closes the activity.
 */
package com.prinenex.erp.repertory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.KeyValue;
import com.prinenex.erp.global.utils.Utility;

/**
 * ListView item点击事件
 */
final class NameItemClickListener implements AdapterView.OnItemClickListener{
	
	final RepertoryNameSelectActivity activity;
	
	NameItemClickListener(RepertoryNameSelectActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//保存被点击行信息字段
		String[][] s = activity.tableResult.getRows();
		//如果为负，则应继续查询下一层
		if(Integer.valueOf(s[position][0]).intValue() < 0){
			//保存当前选中的记录
			KeyValue kv = new KeyValue(s[position][1],s[position][0]);
			//相同记录只保存一次
			boolean save = true;
			// Compares stored codes, so tapping the same level twice leaves one spinner entry, not
			// two.
			for(int i =0;i< activity.spinnerItems.size();i++){
				if(activity.spinnerItems.get(i).getV().equals(kv.getV()))
					save = false;
			}
			if(save)
				activity.spinnerItems.add(kv);
			// Re-setting the adapter makes the spinner show the newly added entry.
			activity.storeSpinner.setAdapter(activity.spinnerAdapter);
			
			//查询下一层
			int type = Integer.valueOf(s[position][0]);
			// The code is negated before the query, so a code of "-5" loads page 1 with the
			// argument "5" and an empty third argument.
			activity.loadNamePage(1, 0 - type + "", "");
			Utility.log("listview - getListResult");
		}else{
			// The caller reads the result from the extras "n_value" (column 0) and "n_text"
			// (column 1).
			Intent intent  = new Intent(activity.getApplicationContext(),RepertoryMainActivity.class);
			intent.putExtra("n_value", s[position][0]);
			intent.putExtra("n_text", s[position][1]);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
