/*
 * Handles taps on the sort buttons, whose tags hold a sort key such as "+name" or "-company". A
 * tap flips that key's direction, swaps the arrow image and reloads the first page sorted by the
 * new tag with the current whereCol. The direction of each of the three keys lives in static flags
 * on AppConstants, shared by every instance of this listener.
 */
package com.prinenex.erp.contact;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppConstants;

final class FilterToggleClickListener implements View.OnClickListener {
	final ContactMainActivity activity;

	FilterToggleClickListener(ContactMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Read here only to choose which key to flip; sortCol is read again from the tag once it
		// has been toggled.
		activity.sortCol = v.getTag().toString();
		Button btn = (Button) v;
		if (activity.sortCol.contains("name")) {
			if (AppConstants.xm) {
				btn.setTag("-name");
				btn.setBackgroundResource(R.drawable.up_aero);
				AppConstants.xm = false;
			} else {
				btn.setTag("+name");
				btn.setBackgroundResource(R.drawable.down_aero);
				AppConstants.xm = true;
			}
		}
		if (activity.sortCol.contains("company")) {
			if (AppConstants.ly) {
				btn.setTag("-company");
				btn.setBackgroundResource(R.drawable.up_aero);
				AppConstants.ly = false;
			} else {
				btn.setTag("+company");
				btn.setBackgroundResource(R.drawable.down_aero);
				AppConstants.ly = true;
			}
		}
		if (activity.sortCol.contains("preson_ly")) {
			if (AppConstants.syz) {
				btn.setTag("-preson_ly");
				btn.setBackgroundResource(R.drawable.up_aero);
				AppConstants.syz = false;
			} else {
				btn.setTag("+preson_ly");
				btn.setBackgroundResource(R.drawable.down_aero);
				AppConstants.syz = true;
			}
		}
		// Example: tag "+name" with xm true becomes "-name" with the up arrow, xm turns false, and
		// the list sorts by "-name". A tag matching none of the keys is used unchanged.
		activity.sortCol = v.getTag().toString();
		activity.loadFirstPage(activity.whereCol, activity.sortCol);
		activity.sortButton.hideTopMenu();
	}
}
