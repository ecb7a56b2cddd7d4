/*
 * Opens DayReviewActivity for a chosen list position of DayManagerDetailActivity, passing the
 * category id, the activity's date and the comment id at that position. The String variant of
 * submit does nothing.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;

import com.prinenex.erp.global.widget.ListSubmitCallBack;

final class DayManagerSubmitCallback implements ListSubmitCallBack {
    final DayManagerDetailActivity activity;
    
    DayManagerSubmitCallback(DayManagerDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.prinenex.erp.global.widget.ListSubmitCallBack
    public final void submit(String id) {
    }
    
    @Override // com.prinenex.erp.global.widget.ListSubmitCallBack
    public final void submit(int position) {
        Intent intent = new Intent(this.activity, DayReviewActivity.class);
        intent.putExtra("catid", this.activity.findCategoryId());
        intent.putExtra("date", this.activity.date);
        // position must be a valid index into commentIds, otherwise this throws before the
        // activity starts.
        intent.putExtra("lcb", this.activity.commentIds[position]);
        this.activity.startActivity(intent);
    }
}
