/*
 * Routes the clicks of the two buttons that share this listener. The search button passes the text
 * field to the activity's template save, and the clean button empties the field.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.EditText;

/**
 * 确认或清空输入
 * 
 * 
 */
final class AddTalks2ButtonClickListener implements View.OnClickListener {
    final AddTalks2Activity activity;

    private final EditText editText;

    AddTalks2ButtonClickListener(AddTalks2Activity addTalks2Activity, EditText editText2) {
        activity = addTalks2Activity;
        editText = editText2;
    }

    /**
     * A view id that matches neither button is ignored.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btnSearch:
            AddTalks2Activity.saveTemplate(activity, editText);
            break;
        case R.id.btnClean:
            editText.setText("");
            break;
        }
    }
}
