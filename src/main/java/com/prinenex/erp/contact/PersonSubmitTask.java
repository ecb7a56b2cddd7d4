/*
 * Loads the initial data for the add or edit person form and signals the activity's handler. Mode
 * 0 sends an AddPersonRequest; any other mode sends an UpdateRequest for activity.updateId. Both
 * requests carry the login session and the linkMan flag, and the reply replaces
 * activity.detailResult. An AppException is turned into error text by BusinessExceptionUtils and
 * sent as what 2.
 */
package com.prinenex.erp.contact;

import android.os.Message;

import com.prinenex.erp.global.bean.client.AddPersonRequest;
import com.prinenex.erp.global.bean.client.UpdateRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class PersonSubmitTask implements Runnable {
	final ContactAddActivity activity;
	/**
	 * 0 selects the add path; every other value, such as 1, is treated as an edit.
	 */
	private final int mode;
	/**
	 * Passed to setLinkMan on whichever request is built.
	 */
	private final boolean linkMan;
	PersonSubmitTask(final ContactAddActivity context, final int mode, final boolean isLink) {
		this.activity=context;
		this.mode=mode;
		this.linkMan=isLink;
	}
    @Override
	public void run() {
    	try {
			if(this.mode==0){
				AddPersonRequest req = new AddPersonRequest();
	        	req.setSession(this.activity.appContext.getLoginResult().getSession());
	        	req.setLinkMan(this.linkMan);
	   		 	activity.detailResult = activity.personManager.getAddPersonInit(req, this.activity);
			}else{
				UpdateRequest req = new UpdateRequest();
	        	req.setSession(this.activity.appContext.getLoginResult().getSession());
	        	req.setId(activity.updateId);
	        	req.setLinkMan(this.linkMan);
	   		 	activity.detailResult = activity.personManager.getUpdatePersonInit(req, this.activity);
			}
   		 	
	   		// A null result sends no message at all. Success uses what 1, failure what 2 with the
	   		// error text.
	   		if(activity.detailResult != null){
	   			final Message message = this.activity.handler.obtainMessage();
				message.what = 1;
				message.obj = "";
				this.activity.handler.sendMessage(message);
	   		}
			
		} catch (final AppException e) {
			Message message = this.activity.handler.obtainMessage();
			message.what = 2;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(),this.activity);
			this.activity.handler.sendMessage(message);
			e.printStackTrace();
		}

    }
}
