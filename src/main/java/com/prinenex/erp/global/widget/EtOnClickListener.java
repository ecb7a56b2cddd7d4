/*
 * Click listener that stores a key in the shared AppConstants.data and then asks the activity to
 * show the dialog with the given id, so the dialog code can read which field opened it.
 */
package com.prinenex.erp.global.widget;

import android.app.Activity;
import android.view.View;

import com.prinenex.erp.global.system.AppConstants;

public class EtOnClickListener implements View.OnClickListener {
	private int dialogId = 0;
	private Activity act;
	private String key;

	public EtOnClickListener(int dialogId,Activity act,String key) {
		super();
		this.dialogId = dialogId;
		this.act = act;
		this.key = key;
	}

	/**
	 * With this constructor key stays null, so a click writes null into AppConstants.data.
	 */
	public EtOnClickListener(int dialogId, Activity act) {
		super();
		this.dialogId = dialogId;
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		//保存当前点击的key
		AppConstants.data = key;

		act.showDialog(dialogId);

	}

}
