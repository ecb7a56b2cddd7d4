/*
 * Checks on a worker thread whether this device is bound to a user, sending the device IMEI and
 * the app version name. The state is kept in activity.macsnState, and the result goes to
 * updateHandler. It sends what 1 if the device is not bound and what 3 if it is bound and no
 * captcha is needed. If the server gives a captcha image path, what 2 carries the downloaded
 * bitmap. An AppException sends what -1 with an error text.
 */
package com.prinenex.erp;

import android.graphics.Bitmap;
import android.os.Message;

import com.prinenex.erp.global.bean.BoundRequest;
import com.prinenex.erp.global.system.AppException;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.BusinessExceptionUtils;
import com.prinenex.erp.global.utils.Utility;

final class LoginBoundCheckTask implements Runnable {
    final LoginActivity activity;

    LoginBoundCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            BoundRequest boundRequest = new BoundRequest();
            boundRequest.setImei(Utility.getIMEI(activity));
            boundRequest.setClientversion(AndroidUtil.GetVersionName(activity));
            activity.macsnState = activity.loginManager.checkBound(boundRequest);
            if (activity.macsnState.isBound()) {

                // An empty rndCodeUrl means that no captcha is needed; otherwise the path is
                // relative and is appended to serverApiUrl.
                if (!"".equals(activity.macsnState.getRndCodeUrl())) {
                    String url = activity.serverApiUrl + activity.macsnState.getRndCodeUrl();
                    Bitmap errorImage = activity.loginManager.getBitmapFromUrl(url);
                    Message message = activity.updateHandler.obtainMessage();
                    message.obj = errorImage;
                    // The bitmap travels in msg.obj; LoginResultHandler makes the captcha area
                    // visible for what 2 and shows this image.
                    message.what = 2;
                    activity.updateHandler.sendMessage(message);
                } else {
                    // For what 3, LoginResultHandler goes on with the login only if the activity
                    // has one pending.
                    activity.updateHandler.sendEmptyMessage(3);
                }
            } else {
                activity.updateHandler.sendEmptyMessage(1);
            }
        } catch (AppException e) {
            Message msg = activity.updateHandler.obtainMessage();
            msg.what = -1;
            msg.obj = BusinessExceptionUtils.getErrorInf(e.getErrMsg(), e.getErrCode(), activity);
            activity.updateHandler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
