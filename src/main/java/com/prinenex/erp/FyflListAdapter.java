/*
 * Shows the rows of a TableListResult in a list, with one fyfllist_item view per row and five text
 * fields filled from columns 0 to 4. The rows are read from the result on every call rather than
 * kept here, so the list shows whatever getRows returns when it is drawn.
 */
package com.prinenex.erp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.global.bean.client.TableListResult;

final class FyflListAdapter extends BaseAdapter
{

    public FyflListAdapter(FYFLListActivity fyfllistactivity, TableListResult tablelistresult, Context context)
    {
        activity = fyfllistactivity;
        tableResult = tablelistresult;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        return tableResult.getRows().length;
    }

    public final Object getItem(int i)
    {
        return tableResult.getRows()[i];
    }

    public final long getItemId(int i)
    {
        // The position itself serves as the id.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        FyflViewHolder holder;
        // Inflates the view and looks up its five TextViews only for a new row view; a recycled
        // view brings its holder in the tag.
        if(view == null)
        {
            holder = new FyflViewHolder(this);
            view = inflater.inflate(R.layout.fyfllist_item, null);
            holder.firstView = (TextView)view.findViewById(R.id.fyflMoneyView);
            holder.secondView = (TextView)view.findViewById(R.id.fyflNameView);
            holder.thirdView = (TextView)view.findViewById(R.id.fyflInputNameView);
            holder.fourthView = (TextView)view.findViewById(R.id.fyflContentView);
            holder.fifthView = (TextView)view.findViewById(R.id.fyflDateView);
            view.setTag(holder);
        } else
        {
            holder = (FyflViewHolder)view.getTag();
        }
        // Each row needs at least five columns, or indexing throws ArrayIndexOutOfBoundsException.
        // Columns 0 to 4 fill the views found by fyflMoneyView, fyflNameView, fyflInputNameView,
        // fyflContentView and fyflDateView, in that order.
        holder.firstView.setText(tableResult.getRows()[i][0]);
        holder.secondView.setText(tableResult.getRows()[i][1]);
        holder.thirdView.setText(tableResult.getRows()[i][2]);
        holder.fourthView.setText(tableResult.getRows()[i][3]);
        holder.fifthView.setText(tableResult.getRows()[i][4]);
        return view;
    }

    private TableListResult tableResult;
    private LayoutInflater inflater;
    final FYFLListActivity activity;
}
