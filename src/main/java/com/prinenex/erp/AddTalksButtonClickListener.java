/*
 * Routes the clicks of the two buttons that share this listener. The search button passes the text
 * field to the activity's template save, and the cancel button empties the field.
 */
package com.prinenex.erp;

import android.view.View;
import android.widget.EditText;

/**
 * 确认或清空输入
 * 
 * 
 */
final class AddTalksButtonClickListener implements View.OnClickListener {
    final AddTalksActivity activity;

    private final EditText editText;

    AddTalksButtonClickListener(AddTalksActivity addTalksActivity, EditText editText2) {
        activity = addTalksActivity;
        editText = editText2;
    }

    /**
     * A view id that matches neither button is ignored.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.button_search:
            AddTalksActivity.saveTemplate(activity, editText);
            break;
        case R.id.button_cancel:
            editText.setText("");
            break;
        }
    }
}
