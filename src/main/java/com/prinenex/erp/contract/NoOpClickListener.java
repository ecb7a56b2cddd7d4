/*
 * Does nothing on click. It is set on a menu panel so that taps on the panel's background stop at
 * the panel.
 */
package com.prinenex.erp.contract;

import android.view.View;

/**
 * 空点击事件（阻止事件冒泡）
 */
final class NoOpClickListener implements View.OnClickListener {

    final TopMenuClickListener owner;

    NoOpClickListener(TopMenuClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
    }
}
