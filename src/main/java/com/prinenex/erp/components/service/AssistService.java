/*
 * Bound-only helper: onBind returns a new LocalBinder, and its getOuterService gives a
 * same-process client this service instance to call directly.
 */
package com.prinenex.erp.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AssistService extends Service {
    public final class LocalBinder extends Binder {
        // 供绑定方取得宿主服务
        public AssistService getOuterService() {
            return AssistService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
