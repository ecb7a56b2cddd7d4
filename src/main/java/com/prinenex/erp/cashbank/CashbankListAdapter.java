/*
 * Feeds a list from a two-dimensional string array, with one row per item. Column 1 is shown as
 * the name. Column 2 is parsed as a number and formatted with the login's money precision. Column
 * 3 is a key into the global currency map, and that currency's caps text is put before the amount.
 * Row views are recycled by storing a ListItemViewHolder as each view's tag, so findViewById runs
 * only when a new row view is inflated.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.utils.Utility;

final class CashbankListAdapter extends BaseAdapter {
    final CashBankMainActivity activity;
    private String[][] rows;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row currently being bound; it is reassigned on every getView call
     * and carries nothing from one row to the next.
     */
    private ListItemViewHolder viewHolder;
    /**
     * Decimal places for amounts, copied once from the login's global data when the adapter is
     * built, so later changes there are not seen here.
     */
    private int moneyBit;

    public CashbankListAdapter(CashBankMainActivity activity, String[][] rows, Context context){
        this.activity =activity;
        this.rows = rows;
        this.inflater = LayoutInflater.from(context);
        moneyBit = activity.appContext.getLoginResult().getGlobalData().getMoneyBit();
    }
    @Override
    public final int getCount() {
        // How many items are in the data set represented by this Adapter.
        return rows.length;
    }
    @Override
    public final Object getItem(int position) {
        // Get the data item associated with the specified position in the data set.
        return rows[position];
    }
    @Override
    public final long getItemId(int position) {
        // The id is simply the row's index in rows.
        return position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        //判断是否有缓存，若有，则直接使用，没有则进行创建。
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.cashbank_list_item, null);

            viewHolder = new ListItemViewHolder(this);

            //获取封装控件类对象
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.cashbank_list_item_name);
            viewHolder.amountView = (TextView)convertView.findViewById(R.id.cashbank_list_item_amount);

            //创建后设置Tag
            convertView.setTag(viewHolder);
        } else {
            //获取缓存
            viewHolder = (ListItemViewHolder) convertView.getTag();
        }
        //设置数据
        viewHolder.nameView.setText(rows[position][1]);
        // The currency is looked up by the row's column 3 code; a code absent from the map yields
        // null and the getCaps call then throws, and a non-numeric column 2 makes Double.valueOf
        // throw NumberFormatException.
        viewHolder.amountView.setText(((Currency)activity.appContext.getLoginResult().getGlobalData().getCurerncyMap().get(rows[position][3])).getCaps()+" "+
                Utility.formatDecimal(moneyBit,Double.valueOf(rows[position][2]).doubleValue()));
        return convertView;
    }
}
