package com.prinenex.erp.notice;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives task results. Code 1 shows msg.obj as a long toast, and code 2 shows the loaded list.
 */
final class NoticeMainHandler extends Handler {
    final NoticeMainActivity activity;
    
    
    NoticeMainHandler(NoticeMainActivity noticeMainActivity) {
        super();
        this.activity = noticeMainActivity;
    }
    
    /** 
     * 参见android API
     */ 
	public final void handleMessage(Message msg){
    	//隐藏加载进度框
    	activity.hideProgress();
        switch(msg.what){
        case 1:
            //显示错误信息
        	Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
    		break;
        case 2:
        	//刷新当前页面
        	NoticeMainActivity.showList(activity);
        	break;
        }
        super.handleMessage(msg);
    }
}
