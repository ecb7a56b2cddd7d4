/*
 * Flips the sort direction of the tapped sort button and reruns the first-page search with it. The
 * button's tag holds the sort clause, which is a sign followed by a column name. Three static
 * flags in AppConstants record the current direction for each column, and because they are static,
 * every activity instance shares them. These flags decide whether the new tag starts with + or -.
 */
package com.prinenex.erp.contract;

import com.prinenex.erp.R;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.global.system.AppConstants;

/**
 * 切换排序方向
 */
final class FilterToggleClickListener implements View.OnClickListener {

    final ContractMainActivity activity;

    FilterToggleClickListener(ContractMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // This first read only selects which column block runs. The clause that is sent is read
        // again after the tag is flipped.
        activity.sortClause = view.getTag().toString();
        Button btn = (Button) view;

        if (activity.sortClause.contains("合同主题")) {
            // For example, with htzt true, a tap retags the button "-合同主题", shows the up arrow and
            // clears htzt, so this search sorts with the minus sign. The next tap flips it back to
            // "+合同主题".
            if (AppConstants.htzt == true) {
                btn.setTag("-合同主题");
                btn.setBackgroundResource(R.drawable.sort_up);
                AppConstants.htzt = false;
            } else {
                btn.setTag("+合同主题");
                btn.setBackgroundResource(R.drawable.sort_down);
                AppConstants.htzt = true;
            }
        }

        if (activity.sortClause.contains("合同编号")) {
            if (AppConstants.htbh == true) {
                btn.setTag("-合同编号");
                btn.setBackgroundResource(R.drawable.sort_up);
                AppConstants.htbh = false;
            } else {
                btn.setTag("+合同编号");
                btn.setBackgroundResource(R.drawable.sort_down);
                AppConstants.htbh = true;
            }
        }

        if (activity.sortClause.contains("签订日期")) {
            if (AppConstants.qdrq == true) {
                btn.setTag("-签订日期");
                btn.setBackgroundResource(R.drawable.sort_up);
                AppConstants.qdrq = false;
            } else {
                btn.setTag("+签订日期");
                btn.setBackgroundResource(R.drawable.sort_down);
                AppConstants.qdrq = true;
            }
        }

        // Reread so the search uses the flipped tag rather than the one read at the start.
        activity.sortClause = view.getTag().toString();
        activity.searchFirstPage(activity.whereClause, activity.sortClause);
        // Closes the sort menu once the search has been started.
        activity.sortButton.hideTopMenu();
    }
}
