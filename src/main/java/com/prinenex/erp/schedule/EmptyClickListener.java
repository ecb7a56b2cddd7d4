/*
 * Click listener whose onClick is empty, so a view given it takes clicks and nothing happens.
 */
package com.prinenex.erp.schedule;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final DayFunctionButtonClickListener owner;

    EmptyClickListener(DayFunctionButtonClickListener ownerArg) {
        this.owner = ownerArg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
    }
}
