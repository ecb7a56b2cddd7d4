/*
 * Builds a where clause from the three selected search menus, jumps to the first page of the
 * results and closes the top menu.
 */
package com.prinenex.erp;

import android.view.View;

final class SearchConditionClickListener implements android.view.View.OnClickListener
{

	SearchConditionClickListener(CustomSelectActivity customselectactivity)
	{
		activity = customselectactivity;
	}

	public final void onClick(View view)
	{
		StringBuffer sb = new StringBuffer();
		// Produces "field=value" pairs joined by ";", for example "a=1;b=2;c=3". All three
		// selectedMenu fields must be set, or this throws NullPointerException.
		sb.append(activity.selectedMenu1.getFieldName()).append("=").append(activity.selectedMenu1.getFieldValue())
		.append(";").append(activity.selectedMenu2.getFieldName()).append("=").append(activity.selectedMenu2.getFieldValue())
		.append(";").append(activity.selectedMenu3.getFieldName()).append("=").append(activity.selectedMenu3.getFieldValue());
		activity.whereClause = sb.toString();
		// A new condition starts at page 1.
		CustomSelectActivity.jumpToPage(activity, 1, activity.whereClause);
		activity.searchMenuButton.hideTopMenu();
	}

	final CustomSelectActivity activity;
}
