/*
 * Handles messages posted back to ContactAddActivity: each one first hides the progress indicator,
 * then msg.what picks the action. Code 1 checks detailResult's power (update when opened from the
 * list detail, add otherwise) and either shows the save-fail dialog with the last error or builds
 * the field views. Codes 2 and 4 toast the text and close the screen on either of two fixed logout
 * texts; code 3 toasts and closes.
 */
package com.prinenex.erp.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AddActivityHandler extends Handler {
	final ContactAddActivity activity;

	AddActivityHandler(ContactAddActivity contactAddActivity) {
		this.activity = contactAddActivity;
	}
	
	@Override
	public final void handleMessage(Message msg){
		activity.hideProgress();
		switch (msg.what) {
		case 1:
			if(activity.isFromListDetail){
				if(!activity.detailResult.getPower().isUpdate()){
					activity.showSaveFailDialog(activity.detailResult.getLastErrorMessage());
					// Returning here skips initFieldViews and the super call.
					return;
				}
			}else{
				if(!activity.detailResult.getPower().isAdd()){
					activity.showSaveFailDialog(activity.detailResult.getLastErrorMessage());
					return;
				}
			}
			activity.initFieldViews();
			break;
			
		case 2:
			final String error = (String) msg.obj;
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
			if("被踢下线，请重新登陆".equals( (String) msg.obj)||"凭证失效，请重新登陆".equals( (String) msg.obj)){
				activity.finish();
			}
			break;
			
		case 3:
			Toast.makeText(activity,  (String) msg.obj, Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 4:
			Toast.makeText(activity,  (String) msg.obj, Toast.LENGTH_LONG).show();
			if("被踢下线，请重新登陆".equals( (String) msg.obj)||"凭证失效，请重新登陆".equals( (String) msg.obj)){
				activity.finish();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
