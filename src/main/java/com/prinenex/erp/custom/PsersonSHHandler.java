/*
 * Handles PsersonSHActivity results: 0 and 1 from PersonSHCommitTask, 2 and 3 from
 * PersonSHLoadTask, hiding progress first each time.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.system.AppManager;

final class PsersonSHHandler extends Handler {
	final PsersonSHActivity activity;
	PsersonSHHandler(PsersonSHActivity f) {
		this.activity = f;
   }
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideProgress();
		switch (msg.what) {
		
		case 0:// 保存成功后
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			activity.finish();
			// Also closes CustomAddActivity, which stayed open under this screen, so both screens
			// close on success.
			AppManager.getAppManager().finishActivity(CustomAddActivity.class);
			break;
		case 1:// 错误
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
				activity.finish();
			}
			break;

		// 加载
		case 2:
			// ----------------------------查看数据详情加载成功后----------------------------
			activity.detailResult = (DetailResult) msg.obj;// 业务数据，明细列表
			// The list comes from the first field of the first field group; the reply must hold at
			// least one of each, or get(0) throws.
			activity.adapter = new KeyValueAdapter(activity, activity,
					((Field) ((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFields().get(0)).getListData());
			activity.listView.setAdapter(activity.adapter);
			break;
			
		case 3:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			// Load failures close the screen only on the re-login messages, so a failed load can
			// leave an empty list.
			if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
				activity.finish();
			}
			break;

		}

	}

}
