/*
 * Reacts to a choice in a search field spinner. An option bean has its values loaded; any other
 * bean gets a new EditText, which the handler puts in the bean's filter slot.
 */
package com.prinenex.erp;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.prinenex.erp.global.bean.client.SearchMenuBean;
import com.prinenex.erp.global.system.AppContext;

final class SearchMenuSelectListener
implements android.widget.AdapterView.OnItemSelectedListener
{
	SearchMenuSelectListener(
			CustomSelectActivity customselectactivity, SearchMenuBean asearchmenubean[])
	{
		activity = customselectactivity;
		beans = asearchmenubean;
	}

	public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
	{
		// Position i must index beans, so the spinner must list the beans in the same order.
		SearchMenuBean bean = beans[i];
		if(bean.isOption())
		{
			CustomSelectActivity.loadOptionValues(activity, bean);
		} else
		{
			EditText et = new EditText(activity);
			et.setBackgroundResource(R.drawable.apptheme_text_field_activated_holo_light);
			et.setSingleLine();
			// The size comes from the screen: one twentieth of the screen height and a quarter of
			// the screen width.
			et.setHeight(AppContext.screenHeight / 20);
			et.setPadding(1, 1, 1, 1);
			et.setWidth(AppContext.screenWidth / 4);
            bean.setEtValue(et);
            // Sent as code 4 so that CustomSelectHandler does the placing, the same way it places
            // option spinners.
            Message  msg = activity.handler.obtainMessage();
            msg.what = 4;
            msg.obj = bean;
            activity.handler.sendMessage(msg);
		}
	}

	public final void onNothingSelected(AdapterView<?> adapterview){}
	final CustomSelectActivity activity;
	private final SearchMenuBean beans[];
}
