/*
 * Binds a table of schedule rows, one String array per row, to list items of
 * DayManagementActivity. getView reuses a recycled view through the holder stored in its tag, sets
 * a click listener carrying the row's column 0 and column 3 values, and shows the icon only when
 * column 6 is "1". It builds the title from columns 3 and 4 and renders columns 5, 2 and 1 as HTML
 * text.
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

final class DayListAdapter extends BaseAdapter {
    /**
     * Holds the views of the item being bound; it is reassigned on each getView call, so it is
     * only valid inside that call.
     */
    private DayListViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Each inner array needs at least seven columns, and columns 3 and 4 must contain a space,
     * since getView splits them at the last one.
     */
    private String[][] data;
    final DayManagementActivity activity;
    
    public DayListAdapter(DayManagementActivity activity2, String[][] data2, Context context) {
        this.activity = activity2;
        this.data = data2;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.data.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.data[position];
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A new item is inflated only when no recycled view is offered; its child views are
            // looked up once and cached in the view's tag.
            view = this.inflater.inflate(R.layout.schedule_day_item, (ViewGroup) null);
            this.holder = new DayListViewHolder(this);
            this.holder.titleView = (TextView) view.findViewById(R.id.day_tv_title);
            this.holder.contentView = (TextView) view.findViewById(R.id.day_tv_content);
            this.holder.statusView = (TextView) view.findViewById(R.id.day_tv_status);
            this.holder.timeView = (TextView) view.findViewById(R.id.day_tv_time);
            this.holder.iconView = (ImageView) view.findViewById(R.id.day_iv_icon);
            view.setTag(this.holder);
        } else {
            this.holder = (DayListViewHolder) view.getTag();
        }
        // The listener is replaced on every bind because a recycled view still carries the
        // previous row's listener; the boolean passed always matches the icon's visibility.
        if (this.data[position][6].equals("1")) {
            view.setOnClickListener(new OpenDetailClickListener(this.activity, this.data[position][0], this.data[position][3], true));
            this.holder.iconView.setVisibility(View.VISIBLE);
        } else {
            view.setOnClickListener(new OpenDetailClickListener(this.activity, this.data[position][0], this.data[position][3], false));
            this.holder.iconView.setVisibility(View.GONE);
        }
        // Column 4 is split at its last space into a date part and a time part, and the time keeps
        // the leading space: "d1 9:00" gives date "d1" and time " 9:00".
        String date1 = this.data[position][4].substring(0, this.data[position][4].lastIndexOf(" "));
        String time1 = this.data[position][4].substring(this.data[position][4].lastIndexOf(" "));
        String date2 = this.data[position][3].substring(0, this.data[position][3].lastIndexOf(" "));
        // When columns 3 and 4 share a date, only the end time is appended, so "d1 8:00" and "d1
        // 9:00" give "d1 8:00—— 9:00"; otherwise the full column 4 value is appended.
        if (date2.toString().trim().equals(date1.toString().trim())) {
            this.holder.titleView.setText(String.valueOf(this.data[position][3]) + "——" + time1);
        } else {
            this.holder.titleView.setText(String.valueOf(this.data[position][3]) + "——" + this.data[position][4]);
        }
        // Columns 5, 2 and 1 may carry HTML markup, which Html.fromHtml turns into styled text.
        this.holder.contentView.setText(Html.fromHtml(this.data[position][5]));
        this.holder.statusView.setText(Html.fromHtml(this.data[position][2]));
        this.holder.timeView.setText(Html.fromHtml(this.data[position][1]));
        return view;
    }
}
