/*
 * Reacts to choosing a search field in a spinner. The position indexes beans, so the array must
 * follow the adapter's order. An option field loads its values through loadOptions; a free-text
 * field gets a new single-line EditText, sent to CustomMainHandler as message 4 to place it.
 */
package com.prinenex.erp.custom;

import com.prinenex.erp.R;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.system.AppContext;

final class SearchMenuSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	private final SearchMenuBean beans[];
	final CustomMainActivity activity;

	SearchMenuSelectedListener(CustomMainActivity customMainActivity, SearchMenuBean menuBeans[]) {
		activity = customMainActivity;
		beans = menuBeans;
	}

	public final void onItemSelected(AdapterView parent, View view, int i, long l) {
		SearchMenuBean bean = beans[i];
		if (bean.isOption()) {
			CustomMainActivity.loadOptions(activity, bean);
		} else {
			EditText editText = new EditText(activity);
			editText.setBackgroundResource(R.drawable.search_edit_bg);
			editText.setSingleLine();
			// The field is a twentieth of the screen height and a quarter of its width, for
			// example 64 px high and 180 px wide on a screen 720 wide and 1280 high.
			editText.setHeight(AppContext.screenHeight / 20);
			editText.setPadding(1, 1, 1, 1);
			editText.setWidth(AppContext.screenWidth / 4);
			bean.setEtValue(editText);
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 4;
			msg.obj = bean;
			activity.uiHandler.sendMessage(msg);
		}
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
