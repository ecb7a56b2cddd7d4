/*
 * Handles a tap on one of the three sort buttons. It reads the button's tag, flips the matching
 * static flag in AppConstants, and swaps the tag prefix between + and - and the icon between
 * ascending and descending. It then reloads page 1 sorted by the new tag and closes the sort menu.
 * Because the flags are static, the chosen direction outlives the menu view that initSortMenu
 * rebuilds.
 */
package com.prinenex.erp.repertory;

import android.view.View;
import android.widget.Button;

import com.prinenex.erp.R;
import com.prinenex.erp.global.system.AppConstants;

final class FilterTagClickListener implements android.view.View.OnClickListener {

	final RepertoryMainActivity activity;
	
	FilterTagClickListener(RepertoryMainActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// Read here only to decide which column was tapped; it is overwritten once the tag has
		// flipped.
		activity.filterKey = v.getTag().toString();
		Button btn = (Button) v;

		if (activity.filterKey.contains("产品名称")) {
			if (AppConstants.cpmc) {
				btn.setTag("-产品名称");
				btn.setBackgroundResource(R.drawable.icon_desc);
				AppConstants.cpmc = false;
			} else {
				btn.setTag("+产品名称");
				btn.setBackgroundResource(R.drawable.icon_asc);
				AppConstants.cpmc = true;
			}
		}

		if (activity.filterKey.contains("产品编号")) {
			if (AppConstants.cpbh) {
				btn.setTag("-产品编号");
				btn.setBackgroundResource(R.drawable.icon_desc);
				AppConstants.cpbh = false;
			} else {
				btn.setTag("+产品编号");
				btn.setBackgroundResource(R.drawable.icon_asc);
				AppConstants.cpbh = true;
			}
		}
		
		if (activity.filterKey.contains("产品型号")) {
			if (AppConstants.cpxh) {
				btn.setTag("-产品型号");
				btn.setBackgroundResource(R.drawable.icon_desc);
				AppConstants.cpxh = false;
			} else {
				btn.setTag("+产品型号");
				btn.setBackgroundResource(R.drawable.icon_asc);
				AppConstants.cpxh = true;
			}
		}

		// Re-read after the flip so the request uses the new direction: a button tagged +X becomes
		// -X with the descending icon, and page 1 loads with -X.
		activity.filterKey = v.getTag().toString();
		activity.loadRepertoryPage(1,activity.whereClause, activity.filterKey);
		
		activity.filterButton.hideTopMenu();
		
	}
}
