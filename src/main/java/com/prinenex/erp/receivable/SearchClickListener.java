/*
 * On click, asks the activity to fetch the search options and hands it a SearchResultHandler bound
 * to this listener's button and spinner. The reply then swaps the button for the filled spinner.
 */
package com.prinenex.erp.receivable;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

final class SearchClickListener implements View.OnClickListener 
{
	private final Button button;
	private final Spinner spinner;
	final ReceivablesMainActivity activity;
	
	SearchClickListener(ReceivablesMainActivity activity, Button button, Spinner spinner) {
		this.activity = activity;
	    this.button = button;
	    this.spinner = spinner;
	}
	
	@Override
	public final void onClick(View view) {
		// 回调处理
		Handler callback = new SearchResultHandler(this,button, spinner);
		// 获取查询数据
		activity.fetchSearchData(callback);
	}
}
