/*
 * Does nothing on click. TopMenuClickListener sets it on the inflated search panel, so taps on the
 * panel stop there.
 */
package com.prinenex.erp.schedule;

import android.view.View;

final class MonthEmptyClickListener implements android.view.View.OnClickListener {

    final TopMenuClickListener listener;

    @Override
    public final void onClick(View view) {
    }

    MonthEmptyClickListener(TopMenuClickListener listener) {
        this.listener = listener;
    }
}
