/*
 * Caches the title text and the clickable layout of one top-level help row so that
 * HelpDetailAdapter can rebind recycled views cheaply.
 */
package com.prinenex.erp;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class HelpDetailViewHolder {
    TextView titleView;
    RelativeLayout layout;
    final HelpDetailAdapter adapter;

    HelpDetailViewHolder(HelpDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
