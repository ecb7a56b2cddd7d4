/*
 * Turns result codes posted by load and save work into UI actions on CustomAddActivity: 1 checks
 * the add or update permission and draws the field groups, 2 and 4 show an error, 3 shows a short
 * error and closes, and 5 opens auditor selection.
 */
package com.prinenex.erp.custom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.AddSaveResult;

final class CustomAddHandler extends Handler {
	final CustomAddActivity activity;
	CustomAddHandler(CustomAddActivity activity_) {
	    this.activity = activity_; 
	}

	@Override
	public final void handleMessage(Message msg) {
		// Hidden first, so every code, known or not, clears the progress indicator.
		activity.hideProgress();
		switch (msg.what) {
		case 1:// 加载成功
			// listDetail picks add versus update permission; a refusal shows the last error and
			// returns early, which also skips super.handleMessage.
			if (activity.listDetail) {
				if (!activity.detailResult.getPower().isAdd()) {
					CustomAddActivity.showMessage(activity, activity.detailResult.getLastErrorMessage());
					return;
				}
			} else {
				if (!activity.detailResult.getPower().isUpdate()) {
					CustomAddActivity.showMessage(activity, activity.detailResult.getLastErrorMessage());
					return;
				}
			}
			CustomAddActivity.showFieldGroups(activity, activity.detailResult, activity.mode, activity.rootLayout, activity.bottomLayout.getWidth(),
					activity.bottomLayout.getHeight());
			
			break;

		case 2:// 错误
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			// Only the two re-login messages close the screen.
			if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
				activity.finish();
			}
			break;
		case 3:// 加载失败
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		
		case 4:// 保存错误
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
				activity.finish();
			}
			break;
		case 5:// 保存成功
			// The reply's message is the company id that PsersonSHActivity reads back as its
			// companyID extra.
			String  companyId = ((AddSaveResult) msg.obj).getMessage();//根据ID转到审核人员选择
            Intent intent = new Intent(activity, PsersonSHActivity.class);
            intent.putExtra("companyID", companyId);
            activity.startActivity(intent);
			break;
		}
		super.handleMessage(msg);
	}

}
