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
final class AddTalksTextLimitWatcher implements TextWatcher {
    final AddTalksActivity activity;

    AddTalksTextLimitWatcher(AddTalksActivity addTalksActivity) {
        activity = addTalksActivity;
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
        // later change while the length stays at or above the limit.
        if (s.length() >= limit) {
            String tipStr = "最多只能输入" + limit + "个字符！";
            Toast.makeText(activity, tipStr, Toast.LENGTH_SHORT).show();
        }
    }
}
