/*
 * Toggles the tapped tree row in the adapter, which flips its check and may insert its children,
 * then refreshes the list so the changes appear.
 */
package com.prinenex.erp.cashbank;

import android.view.View;
import android.widget.AdapterView;

//列表项点击事件
final class JSRItemClickListener implements
		AdapterView.OnItemClickListener {
	final JSRActivity activity;

	JSRItemClickListener(JSRActivity activity0) {
		super();
		activity = activity0;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
			activity.adapter.toggleNode(position);
			activity.adapter.notifyDataSetChanged();
	}
}
