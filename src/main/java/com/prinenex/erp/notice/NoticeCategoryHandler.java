/*
 * Hides the progress indicator for every message, then either rebuilds the category checkboxes
 * (message 0) or shows msg.obj as a long toast (message 1); other codes only hide progress. The
 * rebuild clears the container and adds the select-all box before one box per key-value pair.
 */
package com.prinenex.erp.notice;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler扩展
 * 用于处理服务端返回数据
 * 
 */
final class NoticeCategoryHandler extends Handler {
	final NoticeCategoryActivity activity;

    NoticeCategoryHandler(NoticeCategoryActivity activity2) {
    	super();
		this.activity = activity2;
	}
	public final void handleMessage(Message msg) {
        
        activity.hideProgress();
        switch(msg.what)
        {
        case 0:
        	activity.keyValues = activity.manager.getKeyValuesBySearchData(activity.searchResult);
        	//显示加载成功的信息
        	activity.checkContainer.removeAllViews();
        	NoticeCategoryActivity.addCheckBox(activity,activity.selectAllLabel);
        	// An empty key-value array leaves just the select-all box.
        	for(int i = 0;i<activity.keyValues.length;i++){
        		NoticeCategoryActivity.addCheckBox(activity,activity.keyValues[i].getT());
        	}
            break;
        case 1:
        	Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
            break;
        }
        
    }

}
