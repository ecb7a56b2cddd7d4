/*
 * Returns the search panel to its starting state. The payer button reappears in place of its
 * spinner, and the stored query and payer are cleared. The payment type goes back to the first
 * entry, and the phone, amount and date inputs are emptied.
 */
package com.prinenex.erp.receivable;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class ResetClickListener implements View.OnClickListener 
{
	private final Button button;
	private final Spinner spinner;
	private final SearchMenuBean[] menuBeans;
	private final Spinner secondSpinner;
	final ReceivablesMainActivity activity;
	
	ResetClickListener(ReceivablesMainActivity act, Button button, Spinner spinner, Spinner secondSpinner, SearchMenuBean[] menuBeans) {
		activity = act;
		this.button = button;
		this.spinner = spinner;
		this.secondSpinner = secondSpinner;
		this.menuBeans = menuBeans;
	}
	
	@Override
	public final void onClick(View view) {
		// 显示Button
        button.setVisibility(View.VISIBLE);
        // 隐藏Spinner
        spinner.setVisibility(View.GONE);
        
        // 将参数设回初始值
        activity.queryString = "";
        // With a null payer, QueryClickListener sends an empty pay value.
        activity.selectedPayer = null;
        activity.phoneInput.setText("");
        button.setText("收款方式");
        // The spinner and selectedPaymentType are both set to index 0 so that the shown item and
        // the stored bean agree; menuBeans must hold at least one entry.
        secondSpinner.setSelection(0);
        activity.selectedPaymentType = menuBeans[0];
        activity.minMoneyInput.setText("");
        activity.maxMoneyInput.setText("");
        activity.startDateInput.setText("");
        activity.endDateInput.setText("");
	}
}
