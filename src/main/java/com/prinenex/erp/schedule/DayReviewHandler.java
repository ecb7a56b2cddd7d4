/*
 * Turns result codes from DayReviewActivity's worker tasks into UI steps on the handler's thread.
 * Code 1 shows the field groups, and codes 2 and 4 show the posted error text as a long toast.
 * Code 3 confirms a save and closes the screen.
 */
package com.prinenex.erp.schedule;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DayReviewHandler extends Handler {
    final DayReviewActivity activity;

    DayReviewHandler(DayReviewActivity pActivity) {
        this.activity = pActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // The progress indicator is hidden before every message, including codes not handled
        // below.
        this.activity.hideProgress();
        switch (msg.what) {
            case 1:
                DayReviewActivity.showFieldGroups(this.activity);
                break;
            case 2:
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                // Only the kicked-offline and credentials-expired messages close the activity as
                // well; other errors leave it open.
                if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
                    this.activity.finish();
                    break;
                }
                break;
            case 3:
                // After a successful save, a short "saved" toast is shown and the screen always
                // closes.
                Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            case 4:
                Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                if ("被踢下线，请重新登陆".equals((String) msg.obj) || "凭证失效，请重新登陆".equals((String) msg.obj)) {
                    this.activity.finish();
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
