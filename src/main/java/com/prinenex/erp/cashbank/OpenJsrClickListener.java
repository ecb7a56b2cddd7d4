package com.prinenex.erp.cashbank;

import android.content.Intent;
import android.view.View;

/**
 * Opens JSRActivity for a result under request code 5, so the reply reaches the activity's
 * onActivityResult carrying that code.
 */
final class OpenJsrClickListener implements View.OnClickListener {
    final CashbankDetailActivity activity;

    OpenJsrClickListener(CashbankDetailActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        Intent intent = new Intent(activity, JSRActivity.class);
        activity.startActivityForResult(intent,5);
    }
}
