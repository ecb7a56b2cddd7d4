/*
 * Applies tree fetch results on the UI thread for AreaSelectActivity. what 0 either replaces the
 * whole list when the parent position is negative, or inserts filteredNodes just below the parent
 * row at the given level, and then sets a new adapter. what 1 shows the message as a long toast.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.TreeNode;

final class AreaSelectHandler extends Handler {
	
	final AreaSelectActivity activity;

	AreaSelectHandler(AreaSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();
		switch (msg.what) {
		case 0:
			int parentPosition = msg.arg1;
			int level = msg.arg2;

			// A negative parent marks the root fetch: the fetched list itself becomes areaNodes,
			// and its levels are left as the server sent them.
			if (parentPosition < 0) {
				activity.areaNodes = activity.filteredNodes;
			} else {
				for (int i = 0; i < activity.filteredNodes.size(); i++) {
					TreeNode treeNode = (TreeNode) activity.filteredNodes.get(i);
					treeNode.setLevel(level);
					// Children keep their server order just after the parent, so parent 3 with two
					// children puts them at 4 and 5.
					activity.areaNodes.add(parentPosition + i+1, treeNode);
				}
			}

			// A new adapter is built and set each time, and the list then scrolls to the parent
			// row.
			activity.adapter = new AreaSelectAdapter(activity, activity.areaNodes, activity);
			activity.areaList.setAdapter(activity.adapter);
			activity.areaList.setSelection(parentPosition);
			break;
		case 1:
			String message = (String) msg.obj;
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}
