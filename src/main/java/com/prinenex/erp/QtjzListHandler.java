/*
 * Main-thread handler for QTJZListActivity's list loads. It hides the progress indicator for every
 * message. For what 1 it shows msg.obj as a toast, which may be an empty string. For what 2 it
 * calls showTableList to show the loaded activity.result.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class QtjzListHandler extends Handler {
    final QTJZListActivity activity;

    QtjzListHandler(QTJZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 2:
                QTJZListActivity.showTableList(activity);
                break;
        }
        super.handleMessage(msg);
    }
}
