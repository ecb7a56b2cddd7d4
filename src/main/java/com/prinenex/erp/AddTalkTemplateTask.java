/*
 * Saves a talk template through the activity's person manager on a worker thread and reports the
 * outcome to the activity's talkHandler. A save leaves its result in activity.saveResult and sends
 * what 2. A null result or an AppException sends what -1 with an error text built by
 * BusinessExceptionUtils.
 */
package com.prinenex.erp;

import android.os.Message;

import com.prinenex.erp.global.bean.TalkTemplateSave;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;

final class AddTalkTemplateTask implements Runnable {
    final AddTalks2Activity activity;
    private final TalkTemplateSave template;

    AddTalkTemplateTask(AddTalks2Activity activity, TalkTemplateSave template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void run() {
        try {
            activity.saveResult = activity.personManager.getAddTalkTemplate(template);
            // A null result is turned into an AppException so that it takes the same what -1 path
            // as a server-side error.
            if (activity.saveResult == null)
                throw new AppException("保存失败");
            activity.talkHandler.sendEmptyMessage(2);
        } catch (AppException e) {
            Message msg = activity.talkHandler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.talkHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
