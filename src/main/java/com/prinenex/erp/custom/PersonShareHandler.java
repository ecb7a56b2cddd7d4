/*
 * Handles PersonShareActivity results: codes 0 and 1 come from PersonShareSaveTask, 2 and 3 from
 * PersonShareSearchTask.
 */
package com.prinenex.erp.custom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PersonShareHandler extends Handler {
	 final PersonShareActivity activity;
	 PersonShareHandler(PersonShareActivity f) {
	       this.activity = f;
   }
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Progress is not touched once the activity is finishing.
			if (activity != null && !activity.isFinishing()) {
				activity.hideProgress();
			}
			
			switch (msg.what) {
			
			case 0:// 保存成功后
				Toast.makeText(activity, "成功", Toast.LENGTH_LONG).show();
				activity.finish();
				break;

			// 保存失败处理
			case 1:
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
				// Failed saves keep the screen open unless the session ended.
				if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
					activity.finish();
				}
				break;

			// 树加载
				case 2:// 成功后
				   // Reads activity.treeData, which the search task assigned before posting 2, and
				   // replaces any previous adapter so the tree restarts collapsed.
				   activity.shareAdapter = new PersonShareTreeAdapter(activity,  activity,
						   activity.treeData);
					activity.shareListView.setAdapter(activity.shareAdapter);

					break;

				case 3:// 树加载失败
					Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
					if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
						activity.finish();
					}
					break;
		
			}

		}
	}
