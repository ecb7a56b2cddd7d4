/*
 * Click handler that empties both search inputs by setting each to an empty string, without
 * running a new search.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

final class ClearInputClickListener implements android.view.View.OnClickListener {

    final MonthManagementActivity activity;
    private final EditText intro1Input;
    private final EditText intro2Input;

    @Override
    public final void onClick(View view) {
        intro1Input.setText("");
        intro2Input.setText("");
    }

    ClearInputClickListener(MonthManagementActivity activity, EditText intro1Input, EditText intro2Input) {
        this.activity = activity;
        this.intro1Input = intro1Input;
        this.intro2Input = intro2Input;
    }
}
