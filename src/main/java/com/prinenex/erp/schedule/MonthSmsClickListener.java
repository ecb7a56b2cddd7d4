/*
 * Opens a messaging app addressed to the first phone number in phoneValues, using an smsto URI in
 * a SENDTO intent.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class MonthSmsClickListener implements android.view.View.OnClickListener {

    final MonthManagerDetailActivity activity;
    private final List phoneValues;

    @Override
    public final void onClick(View view) {
        // Only element 0 is used, so the list must be non-empty and hold FieldKeyValue items, or
        // get or the cast throws. The value is trimmed before it goes into the URI.
        Uri uri = Uri.parse((new StringBuilder()).append("smsto://").append(((FieldKeyValue) phoneValues.get(0)).getValue().trim()).toString());
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        activity.startActivity(intent);
    }

    MonthSmsClickListener(MonthManagerDetailActivity activity, List list) {
        this.activity = activity;
        phoneValues = list;
    }
}
