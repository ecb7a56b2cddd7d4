/*
 * Runs on the main thread and applies what a RepertoryListTask posts. The progress dialog is
 * hidden for every message. A message with what 1 shows the string in obj as a long toast. A
 * message with what 2 stores the Repertory page, corrects the shown page number and total,
 * rebuilds the list adapter, and switches between the list and the empty layout.
 */
package com.prinenex.erp.repertory;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prinenex.erp.repertory.entity.Repertory;

final class MainHandler extends Handler {

	final RepertoryMainActivity activity;
	
	MainHandler(RepertoryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		// 隐藏刷新提示的progressDialog
		activity.hideProgress();

		switch (msg.what) {
		
		case 1:
			Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			break;
			
		case 2:
			// list
			activity.storeResult = (Repertory)msg.obj;

			int pageCount = activity.storeResult.getPageCount();
			int current = activity.currentPage;
			
			// Only the display is clamped and currentPage keeps its value: current 5 with 3 pages
			// shows 5/… as 3/3, and zero or one page shows 1/1.
			if (current > pageCount) current = pageCount;
			if (pageCount <= 1) current = pageCount = 1;

			// The flag is raised only while this setText runs, marking the change as written by
			// code rather than typed.
			activity.suppressPageEvent = true;
			activity.pageEdit.setText(new StringBuilder().append(current).toString());
			activity.suppressPageEvent = false;

			activity.pageCountView.setText(new StringBuilder().append("/").append(pageCount).toString());
			// 组装列表显示
			activity.adapter = new ProductAdapter(activity, activity.storeResult.getData(), activity);
			activity.listView.setAdapter(activity.adapter);
			
			if(activity.storeResult.getData().size() > 0 ){
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.INVISIBLE);
			}
			
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
