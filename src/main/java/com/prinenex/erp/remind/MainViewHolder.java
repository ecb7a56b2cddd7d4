/*
 * Holds one reminder grid cell's views, kept as the cell's tag so a recycled cell skips view
 * lookups.
 */
package com.prinenex.erp.remind;

import android.widget.ImageView;
import android.widget.TextView;

final class MainViewHolder {
    final RemindMainActivity activity;

    TextView nameView, descView;
    ImageView iconView;

    MainViewHolder(RemindMainActivity activity) {
        this.activity = activity;
    }
}
