/*
 * Builds a semicolon-separated filter string from the search panel's current selections and
 * inputs. It stores the string on the activity, runs the query against the activity's url and
 * hides the top menu.
 */
package com.prinenex.erp.receivable;

import android.view.View;

final class QueryClickListener implements View.OnClickListener {
		 final ReceivablesMainActivity activity;
		
	     QueryClickListener(ReceivablesMainActivity act) {
	    	this.activity = act;
	     }
	@Override
	public final void onClick(View view) {
		// 拼接查询语句
  		StringBuffer buffer = new StringBuffer();
        // Each part is key=value. With no payer and a payment type of -1, the string begins
        // pay=;paybacktype=;telname=. selectedPaymentType must be set beforehand, because it is
        // read without a null check.
        buffer.append("pay=")
                .append(activity.selectedPayer == null ? "" : activity.selectedPayer.getValue())
                .append(";paybacktype=")
                .append(activity.selectedPaymentType.getType() == -1 ? "" : activity.selectedPaymentType.getType())
                .append(";telname=")
                .append("" + activity.phoneInput.getText().toString().trim())
                .append(";money1_0=")
                .append(activity.minMoneyInput.getText().toString())
                .append(";money1_1=")
                .append(activity.maxMoneyInput.getText().toString())
                .append(";date1_0=")
                .append(activity.startDateInput.getText().toString())
                .append(";date1_1=")
                .append(activity.endDateInput.getText().toString());
        // Kept on the activity so that later loads can reuse the same filter.
        activity.queryString = buffer.toString();
        // 使用所选参数进行查询
        activity.loadWithQuery(activity.queryString,activity.url);
        // 隐藏菜单
        activity.topMenu.hideTopMenu();
	}
}
