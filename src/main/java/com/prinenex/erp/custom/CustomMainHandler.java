/*
 * Applies the results of background list and option loads on the UI thread for the customer list
 * screen, hiding the progress indicator before every message. Codes 0 and 1 show the list, while
 * -1 and 3 show failure toasts. Codes 2 and 4 put a search value widget, either a spinner of
 * loaded options or a text field, into one of three filter slots. The bean's type, 0, 1 or 2,
 * picks the slot layout and the sortMenuBean field that FilterConfirmClickListener later reads.
 */
package com.prinenex.erp.custom;

import com.prinenex.erp.R;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class CustomMainHandler extends Handler {
	final CustomMainActivity activity;

	CustomMainHandler(CustomMainActivity customMainActivity) {
		activity = customMainActivity;
	}

	public final void handleMessage(Message message) {
		activity.hideProgress();
		switch (message.what) {
		case -1:
			Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
			break;
		// CustomListLoadTask sends message 0 for a first page and 1 for later pages.
		case 0:
			// 0 shows the summary list, 1 the detail list.
			CustomMainActivity.showListResult(activity, true);
			break;
		case 1:
			CustomMainActivity.showListResult(activity, false);
			break;
		case 2: {
			// Build a spinner from the loaded option rows (column 0 is the value, column 1 the label)
			SearchMenuBean menuBean = (SearchMenuBean)message.obj;
			Spinner spinner = (Spinner)LayoutInflater.from(activity).inflate(R.layout.search_menu_spinner, null);
			// Rows come from activity.detailResult, which OptionValuesLoadTask sets just before
			// sending message 2.
			String rows[][] = activity.detailResult.getRows();
			OptionKeyValue options[] = new OptionKeyValue[rows.length];
			for (int i = 0; i < rows.length; i++) {
				OptionKeyValue option = new OptionKeyValue();
				// For example, a row {"01", "Retail"} yields key "Retail" and value "01"; the
				// selection listener stores the value.
				option.setKey(rows[i][1]);
				option.setValue(rows[i][0]);
				options[i] = option;
			}

			ArrayAdapter adapter2 = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, options);
			adapter2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
			spinner.setAdapter(adapter2);
			spinner.setOnItemSelectedListener(new SpinnerOptionSelectedListener(this, menuBean, options));
			menuBean.setSpValue(spinner);
			// A type other than 0, 1 or 2 leaves the new spinner unplaced and changes no
			// sortMenuBean.
			if (menuBean.getType() == 0) {
				activity.sortFilterLayout.removeAllViews();
				activity.sortFilterLayout.addView(menuBean.getSpValue());
				activity.sortMenuBean = menuBean;
			} else if (menuBean.getType() == 1) {
				activity.sortFilterLayout1.removeAllViews();
				activity.sortFilterLayout1.addView(menuBean.getSpValue());
				activity.sortMenuBean1 = menuBean;
			} else if (menuBean.getType() == 2) {
				activity.sortFilterLayout2.removeAllViews();
				activity.sortFilterLayout2.addView(menuBean.getSpValue());
				activity.sortMenuBean2 = menuBean;
			}
			break;
		}
		case 3:
			// The error text in message.obj is not shown; every failure gets the same fixed toast.
			Toast.makeText(activity, "获取选项失败", Toast.LENGTH_SHORT).show();
			break;
		case 4: {
			SearchMenuBean editBean = (SearchMenuBean)message.obj;
			if (editBean.getType() == 0) {
				activity.sortFilterLayout.removeAllViews();
				activity.sortFilterLayout.addView(editBean.getEtValue());
				activity.sortMenuBean = editBean;
			} else if (editBean.getType() == 1) {
				activity.sortFilterLayout1.removeAllViews();
				activity.sortFilterLayout1.addView(editBean.getEtValue());
				activity.sortMenuBean1 = editBean;
			} else if (editBean.getType() == 2) {
				activity.sortFilterLayout2.removeAllViews();
				activity.sortFilterLayout2.addView(editBean.getEtValue());
				activity.sortMenuBean2 = editBean;
			}
			break;
		}
		default:
			break;
		}
		super.handleMessage(message);
	}
}
