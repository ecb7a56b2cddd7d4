/*
 * Receives the plan add screen's init and save results and hides progress first for every message.
 * what 1 lays out the loaded field groups. what 2 comes from the init runnable and what 4 from the
 * save runnable, and both show message.obj as a long toast. what 3 shows a fixed short toast and
 * finishes the activity.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PlanAdd2Handler extends Handler {

    final MonthPlanAdd2Activity activity;

    PlanAdd2Handler(MonthPlanAdd2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.hideProgress();
        switch (message.what) {
            case 1:
                activity.layoutFieldGroups();
                break;
            case 2:
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(activity, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case 4:
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
