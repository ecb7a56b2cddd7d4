/*
 * Holds three menu arrays, each paired with a spinner. On a click it asks
 * ContactMainActivity.bindSpinner to bind each pair in turn, first, second, then third, as given
 * to the constructor. The listener keeps no other state.
 */
package com.prinenex.erp.contact;

import android.view.View;
import android.widget.Spinner;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SearchMenuClickListener implements View.OnClickListener{
	private final Spinner spinner1;
	final ContactMainActivity activity;
	private final SearchMenuBean[] menus1;
	private final SearchMenuBean[] menus2;
	private final Spinner spinner2;
	private final SearchMenuBean[] menus3;
	private final Spinner spinner3;
	SearchMenuClickListener(ContactMainActivity activity, SearchMenuBean[] menus1, Spinner spinner1, SearchMenuBean[] menus2, Spinner spinner2, SearchMenuBean[] menus3, Spinner spinner3){
		this.activity=activity;
		this.menus1=menus1;
		this.spinner1=spinner1;
		this.menus2=menus2;
		this.spinner2=spinner2;
		this.menus3=menus3;
		this.spinner3=spinner3;
	}

	@Override
	public void onClick(View v) {
		activity.bindSpinner(this.menus1, this.spinner1);
		activity.bindSpinner(menus2, spinner2);
		activity.bindSpinner(menus3, spinner3);
	}
	
}
