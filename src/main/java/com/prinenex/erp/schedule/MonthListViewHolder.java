/*
 * Caches the five child views of one month list item, so MonthListAdapter can refill a recycled
 * item without looking them up again.
 */
package com.prinenex.erp.schedule;

import android.widget.ImageView;
import android.widget.TextView;

final class MonthListViewHolder {

    final MonthListAdapter adapter;
    ImageView iconView;
    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView titleView;

    MonthListViewHolder(MonthListAdapter adapter) {
        this.adapter = adapter;
    }
}
