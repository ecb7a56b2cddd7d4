/*
 * Warns with a short toast when the watched text reaches 500 characters. It does not trim or block
 * input.
 */
package com.prinenex.erp;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 字符统计
 * 
 * 
 */
final class AddTalks2TextLimitWatcher implements TextWatcher {
    final AddTalks2Activity activity;

    AddTalks2TextLimitWatcher(AddTalks2Activity addTalks2Activity) {
        activity = addTalks2Activity;
    }

    @Override
    public final void afterTextChanged(Editable e) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        int limit = 500;
        // The check uses >=, so the toast appears at exactly 500 characters and again on every
        // later change while the length stays at or above 500.
        if (s.length() >= limit) {
            Toast.makeText(activity, "最多只能输入500个字符！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
