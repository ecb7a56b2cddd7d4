/*
 * Turns background results into UI on its looper thread, and hides the progress indicator first
 * for every message. Message 0 reports a save result, 1 a save failure, 2 a loaded tree that
 * becomes the list's adapter, and 3 an error text.
 */
package com.prinenex.erp.cashbank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//JSRActivity中保存结果和查询结果的handler
final class JSRHandler extends Handler {
    final JSRActivity activity;
    
	JSRHandler(JSRActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public void handleMessage(Message msg) {
       super.handleMessage(msg);
       activity.hideProgress();
       switch(msg.what) {
       	case 0:
        	   String result = "" + activity.saveReport.getResult();
        	   // A result of 1 shows the message and closes the screen; any other value, including
        	   // null (which becomes "null"), shows the message and stays.
        	   if("1".equals(result)) {
				Toast.makeText(activity, activity.saveReport.getMessage(), Toast.LENGTH_LONG).show();
				activity.finish();
        	   } else {
				Toast.makeText(activity, activity.saveReport.getMessage(), Toast.LENGTH_LONG).show();
        	   }
			break;
      	case 1:
    	   Toast.makeText(activity, "保存失败", Toast.LENGTH_LONG).show();
      		break;
    	case 2:
    		activity.adapter = new JSRTreeAdapter(activity, activity, activity.treeData);
    		activity.listView.setAdapter(activity.adapter);
    		break;
    	case 3:
    		String errorBase = (String) msg.obj;
    		Toast.makeText(activity, errorBase, Toast.LENGTH_LONG).show();
    		break;
      }
	}
}
