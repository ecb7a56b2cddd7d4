/*
 * Builds a where clause from the search panel's fields, stores it on the activity, reruns the
 * first-page search with the current sort, and closes the search menu.
 */
package com.prinenex.erp.contract;

import android.view.View;

/**
 * 查询条件单击事件
 */
final class SearchConditionClickListener implements View.OnClickListener {

    final ContractMainActivity activity;

    SearchConditionClickListener(ContractMainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        StringBuffer sb = new StringBuffer();
        // The pairs are key=value joined by ";". Empty fields still appear, so a search with only
        // title "A" and empty inputs starts "title=A;htid=;money1_0=;money1_1=" and then adds both
        // date button texts.
        sb.append("title=")
                .append(activity.nameFilter.getText().toString())
                .append(";htid=")
                .append(activity.codeFilter.getText().toString())
                .append(";money1_0=")
                .append(activity.dateFilter.getText().toString())
                .append(";money1_1=")
                .append(activity.amountFilter.getText().toString())
                .append(";date3_0=")
                .append(activity.startDateButton.getText().toString())
                .append(";date3_1=")
                .append(activity.endDateButton.getText().toString());
        activity.whereClause = sb.toString();
        // The sort clause is reused unchanged, so a new search keeps the last sort chosen through
        // FilterToggleClickListener.
        activity.searchFirstPage(activity.whereClause, activity.sortClause);
        activity.searchButton.hideTopMenu();
    }
}
