/*
 * Opens the platform's SMS composer through an ACTION_SENDTO intent with an smsto URI, addressed
 * to the trimmed value of the first FieldKeyValue in the given list.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class SmsClickListener implements View.OnClickListener {
    private final List list;
    final DayManagerDetailActivity activity;
    
    SmsClickListener(DayManagerDetailActivity activity2, List list2) {
        this.activity = activity2;
        this.list = list2;
    }
    
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The list must be non-empty and hold a FieldKeyValue at index 0, otherwise the click
        // throws.
        Uri smsSourceUri = Uri.parse("smsto://" + ((FieldKeyValue) this.list.get(0)).getValue().trim());
        Intent smsSourceIntent = new Intent("android.intent.action.SENDTO", smsSourceUri);
        this.activity.startActivity(smsSourceIntent);
    }
}
