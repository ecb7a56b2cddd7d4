/*
 * Receives DetailLoadRunnable's results and hides the progress indicator first for every message.
 * what 0 lays out the loaded rows, what 1 shows message.obj as a long toast, and any other code
 * only hides progress.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailHandler extends Handler {

    final MonthManagerDetailActivity activity;

    DetailHandler(MonthManagerDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.hideProgress();
        switch (message.what) {
            case 0:
                activity.layoutDetailRows();
                break;
            case 1:
                // message.obj must be a String here, and DetailLoadRunnable sends an empty string
                // when its result is null.
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
