/*
 * List-choice callback for the detail screen. Picking item i opens MonthReviewActivity with the
 * category id, the date and evaluateValues[i], and the string variant does nothing.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;

import com.prinenex.erp.global.widget.ListSubmitCallBack;

final class ReviewSubmitCallBack implements ListSubmitCallBack {

    final MonthManagerDetailActivity activity;

    @Override
    public final void submit(int i) {
        Intent intent = new Intent(activity, MonthReviewActivity.class);
        intent.putExtra("catid", activity.getCateId());
        intent.putExtra("date", activity.date);
        // i must be a valid index into evaluateValues, or the lookup throws.
        intent.putExtra("lcb", activity.evaluateValues[i]);
        activity.startActivity(intent);
    }

    @Override
    public final void submit(String s) {
    }

    ReviewSubmitCallBack(MonthManagerDetailActivity activity) {
        this.activity = activity;
    }
}
