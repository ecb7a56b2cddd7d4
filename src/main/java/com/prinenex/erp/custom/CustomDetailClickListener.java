/*
 * Click handler built per row with that row's detail id and view permission: with permission it
 * opens CustomDetailActivity, passing the id as the detailId extra, otherwise it shows a tip.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.util.Log;
import android.view.View;

 final class CustomDetailClickListener implements View.OnClickListener {
	 private String detailId;
	 private boolean hasPower;
	 final CustomMainAdapter owner;
	// 构造函数
	 public CustomDetailClickListener(CustomMainAdapter f, String detailId, boolean hasPower) {
		 this.owner = f; 
		this.detailId = detailId;
		this.hasPower = hasPower;
   }
		@Override
		public final void onClick(View v) {
			Log.i("test", "isPower-------"+hasPower);
			// hasPower is fixed at construction; changing it needs a new listener.
			if (hasPower) {// 如果有查看权限
				// 打开客户详情页
				Intent intent = new Intent(owner.activity, CustomDetailActivity.class);
				intent.putExtra("detailId", detailId);
				owner.activity.startActivity(intent);
			}else{
				// 该用户，没有查看权限的处理
				CustomMainActivity.showTip(owner.activity, "您没有权限查看客户详情");
			}

		}
  }
