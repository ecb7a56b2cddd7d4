/*
 * Applies loader results to the reminder screen on the main thread. Every message first hides the
 * progress indicator. Code 1 shows its text as a long toast. Code 2 builds items from the
 * listResult rows and installs a new adapter on the grid.
 */
package com.prinenex.erp.remind;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.remind.entity.RemindItem;

import java.util.ArrayList;
import java.util.List;

final class RemindMainHandler extends Handler {
    final RemindMainActivity activity;

    RemindMainHandler(RemindMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.hideProgress();
        switch (message.what) {
            case 1: {
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                List<RemindItem> items = new ArrayList<RemindItem>();

                String rows[][] = activity.listResult.getRows();
                for (int i = 0, j = activity.listResult.getRows().length; i < j; i++) {
                    // Each row must have at least three columns. A row whose third value is "0" is
                    // left out of the grid, while any other value keeps the row.
                    if ("0".equals(rows[i][2])) continue;
                    RemindItem item = new RemindItem(rows[i][0], rows[i][1], rows[i][2]);
                    items.add(item);
                }

                activity.adapter = new RemindMainAdapter(activity, items);
                activity.gridView.setAdapter(activity.adapter);
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
