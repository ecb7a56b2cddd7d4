/*
 * On click, binds each of the three search field arrays to its own spinner through the activity's
 * bindSpinner, pairing the first array with the first spinner and so on.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.Spinner;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SearchSpinnersClickListener implements android.view.View.OnClickListener {
	private final SearchMenuBean beans1[];
	private final Spinner spinner1;
	private final SearchMenuBean[] beans2;
	private final Spinner spinner2;
	private final SearchMenuBean[] beans3;
	private final Spinner spinner3;
	final CustomMainActivity activity;

	SearchSpinnersClickListener(CustomMainActivity customMainActivity, SearchMenuBean firstBeans[], Spinner firstSpinner, SearchMenuBean secondBeans[], Spinner secondSpinner, SearchMenuBean thirdBeans[], Spinner thirdSpinner) {
		activity = customMainActivity;
		beans1 = firstBeans;
		spinner1 = firstSpinner;
		beans2 = secondBeans;
		spinner2 = secondSpinner;
		beans3 = thirdBeans;
		spinner3 = thirdSpinner;
	}

	public final void onClick(View view) {
		// Arrays and spinners are fixed at construction, so one listener always rebinds the same
		// three pairs.
		activity.bindSpinner(beans1, spinner1);
		activity.bindSpinner(beans2, spinner2);
		activity.bindSpinner(beans3, spinner3);
	}
}
