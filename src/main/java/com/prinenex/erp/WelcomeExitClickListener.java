/*
 * Dialog button handler that dismisses the dialog and then finishes the welcome activity.
 */
package com.prinenex.erp;

import android.content.DialogInterface;

/**
 * 确认触发退出
 * 
 * 
 */
final class WelcomeExitClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    WelcomeExitClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling first dismisses the dialog before the activity closes.
        dialog.cancel();
        activity.finish();
    }
}
