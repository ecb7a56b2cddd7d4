/*
 * Brings up the soft keyboard for the given text field when the clicked view is tapped.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 显示输入界面
 * 
 * 
 */
final class AddTalksShowInputClickListener implements View.OnClickListener {
    final AddTalksActivity activity;

    private final EditText editText;

    AddTalksShowInputClickListener(AddTalksActivity addTalksActivity, EditText editText2) {
        activity = addTalksActivity;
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
