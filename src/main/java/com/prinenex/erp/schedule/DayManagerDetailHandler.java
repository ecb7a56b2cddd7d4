/*
 * Handles results posted by DayManagerDetailLoadTask: code 0 means detailResult has been loaded
 * and refreshes the detail screen, and code 1 shows the posted error text as a long toast.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DayManagerDetailHandler extends Handler {
    final DayManagerDetailActivity activity;
    
    DayManagerDetailHandler(DayManagerDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // The progress indicator is hidden for every message before the code is dispatched.
        this.activity.hideProgress();
        switch (msg.what) {
            case 0:
                DayManagerDetailActivity.refreshDetail(this.activity);
                break;
            case 1:
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
        super.handleMessage(msg);
    }
}
