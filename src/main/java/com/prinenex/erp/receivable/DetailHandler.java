/*
 * Finishes a detail load on the thread that owns this handler. Every message first hides the
 * progress indicator. Message 0 rebuilds the detail layout from the loaded result, and message 1
 * shows its text as a long toast.
 */
package com.prinenex.erp.receivable;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.helper.DetailDynamicAdapter;

final class DetailHandler extends Handler 
{
	private final ReceivablesDetailActivity activity;
	
	DetailHandler(ReceivablesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs before the switch, so the indicator is also hidden for codes that neither case
		// handles.
		activity.hideProgress();
		switch (msg.what) {
		case 0: // 成功
			activity.detailLayout.removeAllViews();  
	    	// The activity is passed twice, as the context and as the row layout helper, and the
	    	// id becomes a string by concatenation.
	    	new DetailDynamicAdapter(activity.detailResult,activity.detailLayout,activity,activity,""+activity.detailId).init();
			break;
		case 1:
			Toast.makeText(activity,(String)msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
		super.handleMessage(msg);
	}
}
