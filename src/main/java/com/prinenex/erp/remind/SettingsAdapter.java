/*
 * Adapts the settings rows to list items recycled through a SettingsViewHolder, using column 1 as
 * the label and column 2 as the on/off state. Each bound icon gets a background for its state, a
 * tag that holds that state and a listener for its position.
 */
package com.prinenex.erp.remind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.R;

final class SettingsAdapter extends BaseAdapter {
    final RemindSettings activity;

    /**
     * This is the same array the handler edits after a save, and the toggle listener reads each
     * row's id from column 0.
     */
    String rows[][];

    private Context context;

    private SettingsViewHolder holder;

    public SettingsAdapter(RemindSettings activity, String[][] rows, Context context) {
        this.activity = activity;
        this.rows = rows;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int arg0) {
        return rows[arg0];
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.main_remind_settings_item, null);

            holder = new SettingsViewHolder(activity);

            holder.nameView = (TextView) view.findViewById(R.id.ediealert_name);
            holder.iconView = (ImageView) view.findViewById(R.id.ediealert_state_icon);

            view.setTag(holder);
        } else {
            holder = (SettingsViewHolder) view.getTag();
        }

        holder.nameView.setText(rows[position][1]);

        if ("1".equals(rows[position][2])) {
            holder.iconView.setBackgroundResource(R.drawable.complete_date_off);
            // The toggle listener reads this tag. A state other than "1" or "0" leaves a recycled
            // icon with its old background and tag.
            holder.iconView.setTag("1");
        } else if ("0".equals(rows[position][2])) {
            holder.iconView.setBackgroundResource(R.drawable.complete_date_close);
            holder.iconView.setTag("0");
        }

        // A new listener is attached on every call, so a recycled icon toggles the row it shows
        // now.
        holder.iconView.setOnClickListener(new VisibilityToggleListener(this, position));

        return view;
    }
}
