/*
 * Row click handler for the month list. When viewing is allowed it opens
 * MonthManagerDetailActivity with the row's date and user as extras, otherwise it shows a fixed
 * tip through MonthManagementActivity.showTip.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.view.View;

final class DetailClickListener implements android.view.View.OnClickListener {

    final MonthManagementActivity activity;
    private boolean canView;
    private String date;
    private String user1;
    private String user2;

    public DetailClickListener(MonthManagementActivity activity, String user, String date, boolean canView) {
        this.activity = activity;
        user1 = user;
        this.canView = canView;
        this.date = date;
        user2 = user;
    }

    @Override
    public final void onClick(View view) {
        // canView is fixed at construction, and MonthListAdapter passes true only when the row's
        // column 6 equals "1".
        if (canView) {
            Intent intent = new Intent(activity, MonthManagerDetailActivity.class);
            intent.putExtra("date", date);
            intent.putExtra("user", user2);
            activity.startActivity(intent);
        } else {
            MonthManagementActivity.showTip(activity, "\u60a8\u6ca1\u6709\u6743\u9650\u67e5\u770b\u8be6\u60c5");
        }
    }
}
