/*
 * Caches the five child views of one schedule list item so DayListAdapter.getView can rebind a
 * recycled item without repeating findViewById lookups.
 */
package com.prinenex.erp.schedule;

import android.widget.ImageView;
import android.widget.TextView;

final class DayListViewHolder {
    final DayListAdapter adapter;
    TextView contentView;
    ImageView iconView;
    TextView statusView;
    TextView timeView;
    TextView titleView;
    
    DayListViewHolder(DayListAdapter pAdapter) {
        this.adapter = pAdapter;
    }
}
