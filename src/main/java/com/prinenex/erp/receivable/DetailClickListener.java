/*
 * Handles a tap on a receivable row. With permission it starts ReceivablesDetailActivity, carrying
 * the row's id under the "detailId" extra; without it, it shows a no-permission prompt through the
 * adapter's activity.
 */
package com.prinenex.erp.receivable;

import android.content.Intent;
import android.view.View;

/**
 * @ClassName: DetailClickListener
 * @Description: 查看明细点击事件
 */
final class DetailClickListener implements android.view.View.OnClickListener {
    public DetailClickListener(ReceivablesAdapter adapter,int detailId,boolean allowed){
    	this.adapter = adapter;
    	this.detailId = detailId;
    	this.allowed = allowed;
    }

	@Override
	public void onClick(View v) {
		if(allowed){
		  Intent intent = new Intent(adapter.activity, ReceivablesDetailActivity.class);
		  intent.putExtra("detailId",detailId);
		  adapter.activity.startActivity(intent);
		}else{
		   adapter.activity.showPrompt("您没有权限查看详情");
		}
	}

    final ReceivablesAdapter adapter;
	private int detailId;
	private boolean allowed;
}
