/*
 * Stores a spinner choice as the activity's timeCheckMode, then has the activity show the field
 * groups for the support text.
 */
package com.prinenex.erp;

import android.text.TextUtils;

import com.prinenex.erp.global.widget.SpinnerBean.CallBack;

final class AddTalks2SpinnerCallback implements CallBack {
    final AddTalks2Activity activity;

    AddTalks2SpinnerCallback(AddTalks2Activity addTalks2Activity) {
        activity = addTalks2Activity;
    }

    public final void setValues(String support, String value) {
        // An empty or null value means 3; any other text must parse as an int, or parseInt throws.
        activity.timeCheckMode = TextUtils.isEmpty(value) ? 3 : Integer
                .parseInt(value);
        AddTalks2Activity.showGroupFields(activity, support);
    }
}
