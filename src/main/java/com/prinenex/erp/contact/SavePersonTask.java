/*
 * Sends the prepared AddSaveRequest through personManager.saveAddPerson, stores the reply in
 * activity.saveResult and reports the outcome to the activity's handler. Every error path,
 * including a null reply or an unexpected result code, is raised as AppException. Each of these
 * ends in the catch block, which sends what 4 with text from BusinessExceptionUtils.
 */
package com.prinenex.erp.contact;

import android.os.Message;
import android.util.Log;

import com.prinenex.erp.global.bean.client.AddSaveRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class SavePersonTask implements Runnable {
	final ContactAddActivity activity;
	private final AddSaveRequest saveRequest;

	SavePersonTask(ContactAddActivity activity, AddSaveRequest saveRequest) {
		this.activity = activity;
		this.saveRequest = saveRequest;
	}

	public void run() {
		try {
			//保存数据
			this.activity.saveResult = activity.personManager.saveAddPerson(this.saveRequest, activity);
			
			if(this.activity.saveResult == null){
				throw new AppException("未能获取保存结果");
			}
			// Result 0 sends what 4 and result 1 sends what 3, each with the message plus
			// getFailMessage. Any other value throws AppException with the server message.
			if(0 == this.activity.saveResult.getResult()){
				// Success builds a new Message here, while the catch block reuses one from
				// obtainMessage; both reach the same handler.
				Message msg = new Message();
				msg.obj = this.activity.saveResult.getMessage()+activity.getFailMessage(activity.saveResult);
				msg.what = 4;
				this.activity.handler.sendMessage(msg);
			}else if(1 == this.activity.saveResult.getResult()){
				Message msg = new Message();
				// Logs the same text that is sent as what 3.
				Log.i("test", "================="+this.activity.saveResult.getMessage()+activity.getFailMessage(activity.saveResult));
				msg.obj = this.activity.saveResult.getMessage()+activity.getFailMessage(activity.saveResult);
				msg.what = 3;
				this.activity.handler.sendMessage(msg);
			}else{
				throw new AppException(this.activity.saveResult.getMessage());
			}
			
		} catch (final AppException e) {
			// A result of 0 and a thrown error therefore both arrive as what 4; only the text
			// differs between them.
			Message message = this.activity.handler.obtainMessage();
			message.what = 4;
			message.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e
					.getErrCode(), this.activity);
			this.activity.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
