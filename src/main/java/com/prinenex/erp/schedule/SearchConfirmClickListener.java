/*
 * Joins the two search inputs into one filter string, runs the search from the first page and then
 * closes the top menu.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

final class SearchConfirmClickListener implements android.view.View.OnClickListener {

    final MonthManagementActivity activity;
    private final EditText intro1Input;
    private final EditText intro2Input;

    @Override
    public final void onClick(View view) {
        String s = intro1Input.getText().toString();
        String s1 = intro2Input.getText().toString();
        // Each input goes through Utility.replaceSemicolonEqual before being joined in the form
        // intro1=<first>;intro2=<second>. The result is kept in activity.sortColumn and passed to
        // the search with an empty second argument.
        activity.sortColumn = (new StringBuffer()).append("intro1=").append(Utility.replaceSemicolonEqual(s)).append(";").append("intro2=").append(Utility.replaceSemicolonEqual(s1)).toString();
        MonthManagementActivity.searchFromFirstPage(activity, activity.sortColumn, "");
        activity.searchButton.hideTopMenu();
    }

    SearchConfirmClickListener(MonthManagementActivity activity, EditText intro1Input, EditText intro2Input) {
        this.activity = activity;
        this.intro1Input = intro1Input;
        this.intro2Input = intro2Input;
    }
}
