/*
 * Dialog button listener for MainActivity. Its onClick is empty, so the button only triggers the
 * dialog's own behaviour.
 */
package com.prinenex.erp;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
