/*
 * Saves a talk template reference through the person manager, keeps the result in addResult and
 * posts what 2. The handler then shows the result, hides the top menu and reloads the details. On
 * failure it posts what -1.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

/**
 * 跟后台交互，引用跟进单模板保存
 * 
 * 
 */
final class AddTalksTemplateSaveTask implements Runnable {
    final AddTalksActivity activity;

    private final TalkTemplateSave save;

    AddTalksTemplateSaveTask(AddTalksActivity addTalksActivity, TalkTemplateSave save2) {
        activity = addTalksActivity;
        save = save2;
    }

    public final void run() {
        try {
            activity.addResult = activity.personManager
                    .getAddTalkTemplate(save);
            // Throwing on a null result sends it down the same error-message path as a failed
            // call.
            if (activity.addResult == null) {
                throw new AppException("保存失败");
            }
            activity.handler.sendEmptyMessage(2);
        } catch (AppException e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
