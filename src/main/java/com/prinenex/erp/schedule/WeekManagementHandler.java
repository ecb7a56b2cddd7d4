/*
 * Runs on the handler's thread and applies the outcome of background work to
 * WeekManagementActivity. Message 0 shows the loaded list and -1 shows msg.obj as a toast.
 * Messages 2 and 4 carry a SearchMenuBean. Message 2 builds a spinner from activity.pendingResult,
 * and message 4 uses the bean's edit text. Either control goes into the date, user or sort filter
 * layout chosen by the bean's type.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.R;

final class WeekManagementHandler extends Handler {

	final WeekManagementActivity activity;

	WeekManagementHandler(WeekManagementActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// The progress indicator is hidden for every message, including codes not handled below.
		activity.hideProgress();
		switch (msg.what) {
		case 0: {
			activity.showListResult();
			break;
		}
		case -1: {
			Toast
					.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			break;
		}
		case 2: {
			// 显示spinner控件，并且根据select标签的内容绑定spinner内容。
			SearchMenuBean searchBean = (SearchMenuBean) msg.obj;
			Spinner spinner = (Spinner) LayoutInflater.from(activity).inflate(
					R.layout.searchspinner, null);
			// pendingResult must be filled before message 2 is sent; each row gives column 1 as
			// the key and column 0 as the value.
			String[][] optData = activity.pendingResult.getRows();
			OptionKeyValue[] op = new OptionKeyValue[optData.length];
			for(int i=0;i<optData.length;i++){
			  OptionKeyValue optionKeyValue = new OptionKeyValue();
			  optionKeyValue.setKey(optData[i][1]);
			  optionKeyValue.setValue(optData[i][0]);
			  op[i]=optionKeyValue;
			}  
					
			ArrayAdapter<OptionKeyValue> adapter = new ArrayAdapter<OptionKeyValue>(
					activity, android.R.layout.simple_spinner_item, op);
			adapter
					.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
			spinner.setAdapter(adapter);
			// The listener receives this handler, the bean and the option array, so a selection
			// can be related to the right bean.
			spinner.setOnItemSelectedListener(new WeekSpinnerSelectListener(this,
					searchBean, op));
			// The spinner is stored on the bean, and the layout below adds it back through
			// getSpValue.
			searchBean.setSpValue(spinner);
			
			// Type 0 fills the date filter, type 1 the user filter and type 2 the sort filter, and
			// the bean is recorded as that filter's menu. With any other type the spinner is built
			// but never shown.
			if (searchBean.getType() == 0) {
				// Clearing first keeps one control per filter layout when the message repeats.
				activity.dateFilterLayout.removeAllViews();
				activity.dateFilterLayout.addView(searchBean.getSpValue());
				activity.dateSearchMenu = searchBean;
			} else if (searchBean.getType() == 1) {
				activity.userFilterLayout.removeAllViews();
				activity.userFilterLayout.addView(searchBean.getSpValue());
				activity.userSearchMenu = searchBean;
			} else if (searchBean.getType() == 2) {
				activity.sortFilterLayout.removeAllViews();
				activity.sortFilterLayout.addView(searchBean.getSpValue());
				activity.statusSearchMenu = searchBean;
			}   
			break;
		}
		case 4: {
			// 显示input控件
			SearchMenuBean etBean = (SearchMenuBean) msg.obj;
			if (etBean.getType() == 0) {
				activity.dateFilterLayout.removeAllViews();
				activity.dateFilterLayout.addView(etBean.getEtValue());
				activity.dateSearchMenu = etBean;
			} else if (etBean.getType() == 1) {
				activity.userFilterLayout.removeAllViews();
				activity.userFilterLayout.addView(etBean.getEtValue());
				activity.userSearchMenu = etBean;
			} else if (etBean.getType() == 2) {
				activity.sortFilterLayout.removeAllViews();
				activity.sortFilterLayout.addView(etBean.getEtValue());
				activity.statusSearchMenu = etBean;
			}
			break;
		}
		}
		super.handleMessage(msg);
	}
}
