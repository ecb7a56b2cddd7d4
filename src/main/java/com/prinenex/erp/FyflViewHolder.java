/*
 * Caches the five TextViews of one FYFL list row so a recycled row view skips the lookups.
 */
package com.prinenex.erp;

import android.widget.TextView;

final class FyflViewHolder
{

    FyflViewHolder(FyflListAdapter fyfllistadapter)
    {
        activity = fyfllistadapter;
    }

    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView fourthView;
    TextView fifthView;
    final FyflListAdapter activity;
}
