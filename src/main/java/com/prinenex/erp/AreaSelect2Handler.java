/*
 * Applies a finished area-tree load to AreaSelect2Activity's list on the thread of this handler's
 * looper. Message 0 merges the activity's filteredNodes into its areaNodes and rebuilds the
 * adapter, and message 1 shows the string in obj as a long toast. Both messages first hide the
 * progress indicator. The handler reads and writes the activity's fields directly, so a sender
 * must fill filteredNodes before posting message 0.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.TreeNode;

final class AreaSelect2Handler extends Handler {
    final AreaSelect2Activity activity;

    AreaSelect2Handler(AreaSelect2Activity areaSelect2Activity) {
        activity = areaSelect2Activity;
    }

    public final void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
        case 0:
            int selectPosition = msg.arg1;
            int level = msg.arg2;
            TreeNode node;
            // A negative position means a fresh load: the filtered list replaces all nodes.
            if (selectPosition < 0) {
                activity.areaNodes = activity.filteredNodes;
            } else {
                // 将子节点插入到所选节点之后
                for (int i = 0; i < activity.filteredNodes.size(); i++) {
                    node = activity.filteredNodes.get(i);
                    // Every inserted child takes the level carried in arg2.
                    node.setLevel(level);
                    // Children keep their order after the selected row: with selectPosition 4 the
                    // first goes to 5 and the next to 6.
                    activity.areaNodes.add(selectPosition + i + 1, node);
                }
            }
            // The adapter is rebuilt on each load, then the list scrolls to the selected node.
            activity.adapter = new AreaSelect2Adapter(activity, activity.areaNodes, activity);
            activity.areaList.setAdapter(activity.adapter);
            activity.areaList.setSelection(selectPosition);
            break;
        case 1:
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
                    .show();
            break;
        }
        super.handleMessage(msg);
    }
}
