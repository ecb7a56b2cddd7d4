/*
 * Dialog button listener for MainActivity. Its onClick is empty, so pressing the button does
 * nothing beyond what the dialog itself does.
 */
package com.prinenex.erp;

import android.content.DialogInterface;

final class MainCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
