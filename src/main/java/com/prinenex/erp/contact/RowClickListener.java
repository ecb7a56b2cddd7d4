/*
 * Created by ContactListAdapter for each bound row. On click, it opens ContactDetailActivity with
 * the row's id as the "detailId" extra when canView is true; otherwise it shows a fixed message
 * through the adapter's activity.
 */
package com.prinenex.erp.contact;

import android.content.Intent;
import android.view.View;

final class RowClickListener implements View.OnClickListener{
	final ContactListAdapter owner;
	private String detailId;
	private boolean canView;
	public RowClickListener(ContactListAdapter adapter, String detailId,boolean canView){
		this.owner=adapter;
		this.detailId=detailId;
		this.canView=canView;
	}
	@Override
	public void onClick(View v) {
		if(canView){
			Intent intent = new Intent(owner.activity,ContactDetailActivity.class);
			intent.putExtra("detailId", detailId);
			owner.activity.startActivity(intent);
		}else{
			owner.activity.showMessage("您没有详情查看权限");
		}
		
	}

}
