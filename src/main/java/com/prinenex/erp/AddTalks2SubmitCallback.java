/*
 * Stores a submitted value as the activity's ordValue and then refreshes the activity, so the
 * refresh sees the new value.
 */
package com.prinenex.erp;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class AddTalks2SubmitCallback implements SubmitCallBack {
    final AddTalks2Activity activity;

    AddTalks2SubmitCallback(AddTalks2Activity addTalks2Activity) {
        activity = addTalks2Activity;
    }

    @Override
    public final void setSubmitListen(String support) {
        activity.ordValue = support;
        AddTalks2Activity.refreshAfterSubmit(activity);
    }
}
