/*
 * Click handler that only shows a long toast on the adapter's activity saying the user lacks
 * permission to view contact details.
 */
package com.prinenex.erp.custom;

import android.view.View;
import android.widget.Toast;

final class ContactNoPermissionListener implements View.OnClickListener{
	 final CustomMainAdapter owner;
	 ContactNoPermissionListener(CustomMainAdapter f) {
	    this.owner = f; 
	}
	@Override
	public final void onClick(View v) {
		// 该用户，没有查看权限的处理
		Toast.makeText(owner.activity, "你没有联系人详情查看权限", Toast.LENGTH_LONG).show();
	}	

}
