/*
 * Asks the server to flip one settings row's visibility when its state icon is tapped. It reads
 * the current state from the icon's tag and records the row in selectedIndex. It then starts a
 * VisibilitySaver with the session, the inverted state and the row id.
 */
package com.prinenex.erp.remind;

import android.view.View;

import com.prinenex.erp.global.bean.Param;
import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.remind.entity.SaveResultReport;

import java.util.ArrayList;
import java.util.List;

final class VisibilityToggleListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    private final int position;

    VisibilityToggleListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A tag other than "1" or "0", or no tag at all, counts as hidden, so the request asks to
        // show the row.
        boolean visible = false;

        String tag = (String) v.getTag();

        // 1是出现，0时不出现
        if ("1".equals(tag)) {
            visible = true;
        } else if ("0".equals(tag)) {
            visible = false;
        }

        RemindSettings activity = adapter.activity;
        // Set before the thread starts, because the handler uses it to find the row to flip.
        activity.selectedIndex = position;

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("Session", activity.appContext.getLoginResult().getSession()));
        // request the opposite of the current state
        params.add(new Param("isVisible", !visible));
        // Column 0 must hold an integer, otherwise valueOf throws NumberFormatException.
        int ID = Integer.valueOf(adapter.rows[position][0]);
        params.add(new Param("ID", ID));
        Request request = new Request("SetItemVisible", activity.settingsUrl, params, SaveResultReport.class);

        activity.showProgress();
        new Thread(new VisibilitySaver(activity, request)).start();
    }
}
