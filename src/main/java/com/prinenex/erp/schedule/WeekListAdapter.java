/*
 * Adapts rows of string columns into week list cells and holds view references in ViewHolder.
 * Column 0 holds the start value and column 1 the end value. Column 2 holds the name passed to the
 * detail listener, and columns 3 to 5 hold HTML text. A column 6 value of "1" grants access to the
 * detail view and shows the status icon.
 */
package com.prinenex.erp.schedule;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.R;

/**
 * 周管理列表适配器
 */
final class WeekListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private String[][] items;
	
	final WeekManagementActivity activity;
	
	public WeekListAdapter(WeekManagementActivity activity,
			String[][] items, Context context) {
		this.activity=activity;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// items must not be null; each row needs at least seven columns for getView.
		return items.length;
	}

	public final Object getItem(int position) {
		return items[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A single holder field is reassigned on every getView call, pointing either at a new holder
	 * or at the one tagged on the recycled view.
	 */
	private ViewHolder holder;

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// New cells are tagged with their holder so later recycled calls can fetch it through
			// getTag.
			convertView = inflater.inflate(R.layout.weekmanagementlistcell, null);
			holder = new ViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.cellTitle);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.cellSubtitle);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.cellContent);
			holder.remarkText = (TextView) convertView
					.findViewById(R.id.cellRemark);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.cellStatusIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		
		// A fresh WeekDetailClickListener is set on each bind, so a recycled view never keeps the
		// previous row's date or permission.
		if (items[position][6].equals("1")) {
			convertView.setOnClickListener(new WeekDetailClickListener(activity,items[position][2],items[position][0],true));
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			convertView.setOnClickListener(new WeekDetailClickListener(activity,items[position][2],items[position][0],false));
			holder.statusIcon.setVisibility(View.GONE);
		}
		
		// The part from the last space onward is cut off, so "A B" gives "A". A value without a
		// space makes lastIndexOf return -1, and substring then throws.
		String  datel = items[position][0].substring(items[position][0].lastIndexOf(" "));
		String datem = items[position][1].substring(items[position][1].lastIndexOf(" "));
		// replaceAll treats the tail as a regular expression and removes every match, not only the
		// last one.
		String datestar = items[position][0].replaceAll(datel, "");
		String dateend = items[position][1].replaceAll(datem, "");
		
		holder.titleText.setText(datestar+"——"+dateend);
		// Html.fromHtml strips markup and decodes entities; toString keeps only the plain text.
		holder.subtitleText.setText(Html.fromHtml(items[position][3]).toString());
		holder.contentText.setText(Html.fromHtml(items[position][4]).toString());
		holder.remarkText.setText(Html.fromHtml(items[position][5]).toString());
		return convertView;
	}

}
