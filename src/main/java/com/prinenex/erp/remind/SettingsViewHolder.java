/*
 * Caches one settings row's label and state icon, kept as the row's tag for recycling.
 */
package com.prinenex.erp.remind;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingsViewHolder {
    final RemindSettings activity;

    TextView nameView;
    ImageView iconView;

    SettingsViewHolder(RemindSettings activity) {
        this.activity = activity;
    }
}
