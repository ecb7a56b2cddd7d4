/*
 * Posts message 4 to the main activity's handler with the stored button as obj; the clicked view
 * is ignored, so the listener may sit on any view.
 */
package com.prinenex.erp.cashbank;

import android.os.Message;
import android.view.View;
import android.widget.Button;

//按钮点击事件(把被点击的按钮通过4号消息交给handler处理)
final class CashBankMainMessageClickListener implements View.OnClickListener {
	final CashBankMainActivity activity;
	private final Button button;

	  CashBankMainMessageClickListener(CashBankMainActivity activity0, Button b) {
		super();
		activity = activity0;
		button = b;
	}

	@Override
	public void onClick(View v) {
		Message m = activity.handler.obtainMessage();
		m.what = 4;
		m.obj = button;
		activity.handler.sendMessage(m);
	}
}
