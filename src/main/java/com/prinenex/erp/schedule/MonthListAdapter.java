/*
 * Adapter that turns the month list's string rows into list items and keeps each item's child
 * views in a MonthListViewHolder stored as the view's tag. Each row is read by column: 0 and 1
 * build the title, and 0 is also the date passed to the detail screen. Column 2 is the user,
 * columns 3 to 5 are HTML shown on three lines, and column 6 decides whether the detail may be
 * opened.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class MonthListAdapter extends BaseAdapter {

    final MonthManagementActivity activity;
    /**
     * Holds whichever holder getView handled last, and it is reassigned on every call, so it only
     * means something within one getView.
     */
    private MonthListViewHolder holder;
    private LayoutInflater inflater;
    private String[][] rows;

    public MonthListAdapter(MonthManagementActivity activity, String[][] rows, Context context) {
        super();
        this.activity = activity;
        this.rows = rows;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int i) {
        return rows[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewgroup) {
        View view1;
        // A null view means there is nothing to recycle, so a new item is inflated, its five child
        // views are looked up once and the holder is stored as the tag. Otherwise the holder from
        // the earlier inflation is reused.
        if (view == null) {
            view1 = inflater.inflate(R.layout.month_manager_list_item, null);
            holder = new MonthListViewHolder(this);
            holder.titleView = (TextView) view1.findViewById(0x7f0b0141);
            holder.firstView = (TextView) view1.findViewById(0x7f0b0142);
            holder.secondView = (TextView) view1.findViewById(0x7f0b0144);
            holder.thirdView = (TextView) view1.findViewById(0x7f0b0146);
            holder.iconView = (ImageView) view1.findViewById(0x7f0b0060);
            view1.setTag(holder);
        } else {
            holder = (MonthListViewHolder) view.getTag();
            view1 = view;
        }
        // A column 6 value of "1" makes the row open its detail and shows the icon. Any other
        // value still makes the row clickable, but the click only shows a tip and the icon is
        // gone. A new listener is set each time because a recycled view may carry one for another
        // row.
        if (rows[position][6].equals("1")) {
            view1.setOnClickListener(new DetailClickListener(activity, rows[position][2], rows[position][0], true));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            view1.setOnClickListener(new DetailClickListener(activity, rows[position][2], rows[position][0], false));
            holder.iconView.setVisibility(View.GONE);
        }
        // Columns 0 and 1 must each contain a space, or lastIndexOf returns -1 and substring
        // throws. Everything from the last space onward is removed, so "D T" and "E U" give the
        // title "D--E".
        String s = rows[position][0].substring(rows[position][0].lastIndexOf(" "));
        String s1 = rows[position][1].substring(rows[position][1].lastIndexOf(" "));
        String s2 = rows[position][0].replaceAll(s, "");
        String s3 = rows[position][1].replaceAll(s1, "");
        holder.titleView.setText((new StringBuilder()).append(s2).append("--").append(s3).toString());
        holder.firstView.setText(Html.fromHtml(rows[position][3]));
        holder.secondView.setText(Html.fromHtml(rows[position][4]));
        holder.thirdView.setText(Html.fromHtml(rows[position][5]));
        return view1;
    }
}
