/*
 * Holds three bean arrays and their spinners, and on a click passes each pair to the activity's
 * bindSpinner: first, then second, then third. The clicked view is not read. Each click rebinds
 * all three spinners from the arrays captured at construction.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.Spinner;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class BindSpinnersClickListener implements android.view.View.OnClickListener
{

	/**
	 * The arguments come in pairs: asearchmenubean goes with spinner, asearchmenubean1 with
	 * spinner1, and asearchmenubean2 with spinner2.
	 */
	BindSpinnersClickListener(CustomSelectActivity customselectactivity, SearchMenuBean asearchmenubean[], Spinner spinner, SearchMenuBean asearchmenubean1[], 
			Spinner spinner1, SearchMenuBean asearchmenubean2[], Spinner spinner2)
	{
		activity = customselectactivity;
		beansOne = asearchmenubean;
		spinnerOne = spinner;
		beansTwo = asearchmenubean1;
		spinnerTwo = spinner1;
		beansThree = asearchmenubean2;
		spinnerThree = spinner2;
	}

	public final void onClick(View view)
	{
		activity.bindSpinner(beansOne, spinnerOne);
		activity.bindSpinner(beansTwo, spinnerTwo);
		activity.bindSpinner(beansThree, spinnerThree);
	}

	final CustomSelectActivity activity;
	private final SearchMenuBean beansOne[];
	private final Spinner spinnerOne;
	private final SearchMenuBean beansTwo[];
	private final Spinner spinnerTwo;
	private final SearchMenuBean beansThree[];
	private final Spinner spinnerThree;
}
