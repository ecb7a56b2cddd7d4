package com.prinenex.erp;

import com.prinenex.erp.global.widget.EditTextJoinSubmitCallBack;

final class AddTalks2JoinSubmitCallback2 implements EditTextJoinSubmitCallBack {
    final AddTalks2Activity activity;

    AddTalks2JoinSubmitCallback2(AddTalks2Activity addTalks2Activity) {
        activity = addTalks2Activity;
    }

    public final void submit(String support) {
        // support must contain a comma: "5,7" gives "5" and "7"; "5," gives "5" and ""; "5" throws.
        activity.sortValue = support.split(",", -1)[0];
        activity.sortValue2 = support.split(",", -1)[1];
        AddTalks2Activity.refreshAfterSubmit(activity);
    }
}
