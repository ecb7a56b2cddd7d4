/*
 * Loads one area tree level on a worker thread and reports through activity.handler. Nodes are
 * stored in activity.filteredNodes and announced as what 0, with the parent position in arg1 and
 * the depth in arg2. A null result or an AppException is sent as what 1 with toast text.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.client.AreaTreeRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class AreaSelectTreeRunnable implements Runnable {
	
	final AreaSelectActivity activity;
	private final int depth;
	private final int parentPosition;
	private final AreaTreeRequest request;

	AreaSelectTreeRunnable(AreaSelectActivity activity, final AreaTreeRequest request, 
			final int parentPosition, final int depth) {
		this.activity = activity;
		this.request = request;
		this.parentPosition = parentPosition;
		this.depth = depth;
	}

	@Override
	public final void run() {
		try {
			// The handler reads filteredNodes, so it is assigned here before the message is sent.
			activity.filteredNodes = activity.clientManager.getTreeNodes(request);
			if (activity.filteredNodes != null) {
				// 如果成功，则将其添加到原来的位置
				Message message = activity.handler.obtainMessage();
				message.what = 0;
				message.arg1 = this.parentPosition;
				message.arg2 = this.depth;
				activity.handler.sendMessage(message);
			} else {
				// 如果失败，则将其弹出
				Message message = activity.handler.obtainMessage();
				message.what = 1;
				// When no list comes back an empty string is sent, giving a blank toast.
				message.obj = "";
				activity.handler.sendMessage(message);
			}
		} catch (AppException e) {
			// 捕获app内部异常！
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			// Text is made from the error message and code. Exceptions other than AppException are
			// not caught and end this thread.
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
			activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
