/*
 * Feeds the reminder grid from a list of RemindItem entries, one cell per item. getView inflates a
 * cell once and recycles it through a MainViewHolder tag. It fills in the name and description and
 * picks an icon from the numeric type. It then attaches a fresh click listener that carries the
 * type and the description.
 */
package com.prinenex.erp.remind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.remind.entity.RemindItem;

import java.util.List;

final class RemindMainAdapter extends BaseAdapter {
    final RemindMainActivity activity;

    private List<RemindItem> items;

    /**
     * Reassigned on every getView call, so it only points at the cell bound most recently.
     */
    private MainViewHolder holder;

    public RemindMainAdapter(RemindMainActivity activity, List<RemindItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means no recycled cell is available. The layout is inflated without a
        // parent, and its holder is stored as the tag.
        if (view == null) {
            holder = new MainViewHolder(activity);

            LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.main_remind_item, null);

            holder.nameView = (TextView) layout.findViewById(R.id.remind_main_item_title);
            holder.descView = (TextView) layout.findViewById(R.id.remind_main_item_desc);
            holder.iconView = (ImageView) layout.findViewById(R.id.remind_main_item_icon);

            layout.setTag(holder);
            view = layout;
        } else {
            holder = (MainViewHolder) view.getTag();
        }

        RemindItem item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getDesc());

        // The description doubles as the flag sent on click; both values are captured as finals
        // for the listener.
        final String type = item.getType(), remindFlag = item.getDesc();
        // The type must be numeric after trimming, otherwise parseInt throws
        // NumberFormatException. Values without a case clear the icon, so a reused cell shows none.
        switch (Integer.parseInt(item.getType().trim())) {
            case 1: {
                holder.iconView.setImageResource(R.drawable.app_shcedule);
                break;
            }
            case 2: {
                holder.iconView.setImageResource(R.drawable.app_notice);
                break;
            }
            case 6: {
                holder.iconView.setImageResource(R.drawable.crm_new);
                break;
            }
            case 7: {
                holder.iconView.setImageResource(R.drawable.crm_contacts);
                break;
            }
            case 11: {
                holder.iconView.setImageResource(R.drawable.app_receivables);
                break;
            }
            // Type 14 opens contracts on click but has no case here, so its cell shows no icon.
            default: {
                holder.iconView.setImageDrawable(null);
                break;
            }
        }

        // A new listener replaces any listener left on a recycled cell, so taps follow the item
        // bound now, not the earlier one.
        view.setOnClickListener(new RemindItemClickListener(this, type, remindFlag));

        return view;
    }
}
