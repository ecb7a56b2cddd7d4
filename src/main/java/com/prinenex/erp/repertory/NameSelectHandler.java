/*
 * Handles list-loading results on the handler's thread and hides the progress indicator first for
 * any message. Code 1 shows msg.obj as a long toast. Code 2 redraws the list from the activity's
 * stored result.
 */
package com.prinenex.erp.repertory;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.utils.Utility;

/**
*   消息处理器:名字选择
*/
final class NameSelectHandler extends Handler{
	
	final RepertoryNameSelectActivity activity;
	
	NameSelectHandler(RepertoryNameSelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideProgress();
		Utility.log("dismissProgressDialog");
		switch(msg.what){
		case 1:
			//出错，显示错误信息
			Toast.makeText(activity, (String) msg.obj,Toast.LENGTH_LONG).show();
			break;
		case 2:
			//刷新显示列表
			activity.showNameList();
			break;
		}
		super.handleMessage(msg);
	}
}
