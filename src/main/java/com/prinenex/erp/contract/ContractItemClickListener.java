/*
 * Handles a tap on a contract row. With permission it starts ContractDetailActivity and passes the
 * row's int id under the extra "detailId". Without permission it shows a message through the
 * adapter's activity.
 */
package com.prinenex.erp.contract;

import android.content.Intent;
import android.view.View;

/**
 * 打开合同详细
 */
final class ContractItemClickListener implements View.OnClickListener
{

	final ContractListAdapter adapter;

	/**
	 * The adapter supplies the activity, which serves both as the Intent context and as the place
	 * the denial message is shown.
	 */
	public ContractItemClickListener(ContractListAdapter adapter, int detailId, boolean hasPermission) {
		this.adapter = adapter;
		this.detailId = detailId;
		this.hasPermission = hasPermission;
	}

	private int detailId;

	private boolean hasPermission;

	public final void onClick(View view) {
		if(hasPermission)
		{
			Intent intent = new Intent(adapter.activity,ContractDetailActivity.class);
			intent.putExtra("detailId",detailId);
			adapter.activity.startActivity(intent);
		}else
		{
			adapter.activity.showMessage("您没有权限查看合同详情");
		}

	}
}
