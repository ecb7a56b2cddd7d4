/*
 * Caches the title text and the clickable layout of one child help row so that HelpChildAdapter
 * can rebind a recycled view without looking them up again.
 */
package com.prinenex.erp;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class HelpChildViewHolder {
    TextView titleView;
    RelativeLayout layout;
    final HelpChildAdapter adapter;

    HelpChildViewHolder(HelpChildAdapter adapter) {
        this.adapter = adapter;
    }
}
