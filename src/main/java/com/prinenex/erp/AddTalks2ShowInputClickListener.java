/*
 * Brings up the soft keyboard for the given text field when the clicked view is tapped.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 弹出输入界面
 * 
 * 
 */
final class AddTalks2ShowInputClickListener implements View.OnClickListener {
    final AddTalks2Activity activity;
    private final EditText editText;

    AddTalks2ShowInputClickListener(AddTalks2Activity addTalks2Activity, EditText editText2) {
        activity = addTalks2Activity;
        editText = editText2;
    }

    public final void onClick(View view) {
        // 弹出输入
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // toggleSoftInput flips the keyboard state at window level, with SHOW_FORCED as its show
        // flag and HIDE_IMPLICIT_ONLY as its hide flag.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
