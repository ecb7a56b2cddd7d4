/*
 * Caches the title and detail TextViews of one customer row for reuse with a recycled row view.
 */
package com.prinenex.erp;

import android.widget.TextView;

final class CustomSelectViewHolder
{

	CustomSelectViewHolder(CustomSelectAdapter customselectadapter)
	{
		adapter = customselectadapter;
	}

	TextView titleView;
	TextView detailView;
	final CustomSelectAdapter adapter;
}
