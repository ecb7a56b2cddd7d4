/*
 * Binds an array of string rows to a list, one contract per row, in one of two layouts chosen at
 * construction. getView inflates a layout the first time, caches its child views in a holder
 * stored as the view's tag, and takes the holder back when the view is reused. Anything set for
 * one row stays on a recycled view unless the next bind sets it again. Each row gets a
 * ContractItemClickListener whose permission flag comes from column 11. In the simple layout the
 * code cell can also open the customer through ListOpenCustomDetailListener.
 */
package com.prinenex.erp.contract;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.utils.Utility;

/**
 * 列表Adapter
 */
final class ContractListAdapter extends BaseAdapter {


    /**
     * Used by the click listeners to start activities and show messages, and here to reach the
     * login's currency map and decimal setting.
     */
    final ContractMainActivity activity;

    /**
     * moduleAccess becomes simpleMode, and true selects the shorter layout. moneyBit is read right
     * away, so the activity's appContext must already hold a login result.
     */
    public ContractListAdapter(ContractMainActivity activity, String[][] list, Context context, boolean moduleAccess) {
        super();
        this.activity = activity;
        this.rows = list;
        this.context = context;
        this.simpleMode = moduleAccess;
        this.moneyBit = activity.appContext.getLoginResult().getGlobalData().getMoneyBit();
    }

    /**
     * Reassigned on each full-mode getView call, so it refers to the row being bound only during
     * that call.
     */
    private ContractRowHolder rowHolder;

    private ContractSimpleRowHolder simpleRowHolder;

    /**
     * Each inner array is one contract, and column 0 is its numeric id.
     */
    private String rows[][];

    private Context context;

    private boolean simpleMode;

    /**
     * The number of decimal places passed to Utility.formatDecimal for all three amount columns.
     */
    private int moneyBit;

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int position) {
        return rows[position];
    }

    @Override
    public final long getItemId(int position) {
        // Throws NumberFormatException if column 0 is not a whole number.
        return Long.parseLong(rows[position][0]);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The full layout reads columns 0 to 11. The simple layout reads columns 0, 1, 3, 4 and 11
        // to 14, so its rows need at least 15 entries.
        if (!simpleMode) {
            // 普通完整模式
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.contract_lis_item, null);

                rowHolder = new ContractRowHolder(this);
                rowHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                rowHolder.dateView = (TextView) convertView.findViewById(R.id.date);
                rowHolder.codeView = (TextView) convertView.findViewById(R.id.code);
                rowHolder.ownerView = (TextView) convertView.findViewById(R.id.owner);
                rowHolder.amountView = (TextView) convertView.findViewById(R.id.amount);
                rowHolder.amount1View = (TextView) convertView.findViewById(R.id.amount1);
                rowHolder.amount2View = (TextView) convertView.findViewById(R.id.amount2);
                rowHolder.date1View = (TextView) convertView.findViewById(R.id.date1);
                rowHolder.date2View = (TextView) convertView.findViewById(R.id.date2);
                rowHolder.checkIconView = (ImageView) convertView.findViewById(R.id.icon);
                rowHolder.date1LabelView = (TextView) convertView.findViewById(R.id.date1_Label);
                rowHolder.date2LabelView = (TextView) convertView.findViewById(R.id.date2_Label);
                rowHolder.amount1LabelView = (TextView) convertView.findViewById(R.id.amount1_Label);
                rowHolder.amount2LabelView = (TextView) convertView.findViewById(R.id.amount2_Label);

                // Storing the holder as the tag lets the else branch skip the findViewById lookups
                // on later binds.
                convertView.setTag(rowHolder);
            } else {
                rowHolder = (ContractRowHolder) convertView.getTag();
            }


            // If column 11 is "1", the link icon is shown and a tap opens the details. Any other
            // value hides the icon, and a tap shows the no-permission message. A new listener
            // replaces the recycled view's old one on each bind.
            if (rows[position][11].equals("1")) {
                rowHolder.checkIconView.setVisibility(View.VISIBLE);
                rowHolder.checkIconView.setBackgroundResource(R.drawable.link);
                convertView.setOnClickListener(new ContractItemClickListener(this, Integer.parseInt(rows[position][0]), true));
            } else {
                rowHolder.checkIconView.setVisibility(View.GONE);
                rowHolder.checkIconView.setBackgroundResource(R.drawable.no_link);
                convertView.setOnClickListener(new ContractItemClickListener(this, Integer.parseInt(rows[position][0]), false));
            }


            rowHolder.titleView.setText(rows[position][1]);
            rowHolder.titleView.setSingleLine(true);
            // Text ending in " 0:00:00" loses that suffix. Text with any other time is shown
            // unchanged.
            rowHolder.dateView.setText(rows[position][2].replace(" 0:00:00", ""));
            rowHolder.codeView.setText(rows[position][3]);
            rowHolder.ownerView.setText(rows[position][4]);

            // Column 8 is the currency key. The map must contain it, because getCaps is called on
            // the lookup result directly. Column 5 must parse as a double.
            Map map = activity.appContext.getLoginResult().getGlobalData().getCurerncyMap();
            Currency currency = (Currency) map.get("" + rows[position][8]);
            String sign = currency.getCaps();
            // The shown text is the currency caps, a space, and column 5 formatted to moneyBit
            // decimals.
            rowHolder.amountView.setText(sign + " " + Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][5]).doubleValue()));

            // Columns 6, 7, 9 and 10 use this marker string to mean "nothing to show", which hides
            // both the value and its label. Otherwise both are made visible again, since a
            // recycled view may have had them hidden.
            if ("#$*((_FVJHhj".equals(rows[position][6])) {
                rowHolder.amount1View.setVisibility(View.GONE);
                rowHolder.amount1LabelView.setVisibility(View.GONE);
            } else {
                rowHolder.amount1View.setVisibility(View.VISIBLE);
                rowHolder.amount1LabelView.setVisibility(View.VISIBLE);
                rowHolder.amount1View.setText(Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][6]).doubleValue()));
            }
            if ("#$*((_FVJHhj".equals(rows[position][7])) {
                rowHolder.amount2View.setVisibility(View.GONE);
                rowHolder.amount2LabelView.setVisibility(View.GONE);
            } else {
                rowHolder.amount2View.setVisibility(View.VISIBLE);
                rowHolder.amount2LabelView.setVisibility(View.VISIBLE);
                rowHolder.amount2View.setText(Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][7]).doubleValue()));
            }


            // The date columns 9 and 10 are shown as given, without the midnight trimming applied
            // to column 2.
            if ("#$*((_FVJHhj".equals(rows[position][9])) {
                rowHolder.date1View.setVisibility(View.GONE);
                rowHolder.date1LabelView.setVisibility(View.GONE);
            } else {
                rowHolder.date1View.setVisibility(View.VISIBLE);
                rowHolder.date1LabelView.setVisibility(View.VISIBLE);
                rowHolder.date1View.setText(rows[position][9]);
            }

            if ("#$*((_FVJHhj".equals(rows[position][10])) {
                rowHolder.date2View.setVisibility(View.GONE);
                rowHolder.date2LabelView.setVisibility(View.GONE);
            } else {
                rowHolder.date2View.setVisibility(View.VISIBLE);
                rowHolder.date2LabelView.setVisibility(View.VISIBLE);
                rowHolder.date2View.setText(rows[position][10]);
            }
        } else {
            // 简单流程化模式
            if (convertView == null) {
                // The simple layout has no amount views or extra date views, so its holder keeps
                // only five views.
                convertView = LayoutInflater.from(context).inflate(R.layout.contract_lis_expire_item, null);
                simpleRowHolder = new ContractSimpleRowHolder(this);
                simpleRowHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                simpleRowHolder.dateView = (TextView) convertView.findViewById(R.id.date);
                simpleRowHolder.codeView = (TextView) convertView.findViewById(R.id.code);
                simpleRowHolder.ownerView = (TextView) convertView.findViewById(R.id.owner);
                simpleRowHolder.checkIconView = (ImageView) convertView.findViewById(R.id.icon);

                convertView.setTag(simpleRowHolder);
            } else {
                simpleRowHolder = (ContractSimpleRowHolder) convertView.getTag();
            }

            // Same permission rule on column 11 as in the full layout.
            if (rows[position][11].equals("1")) {
                simpleRowHolder.checkIconView.setVisibility(View.VISIBLE);
                simpleRowHolder.checkIconView.setBackgroundResource(R.drawable.link);
                convertView.setOnClickListener(new ContractItemClickListener(this, Integer.parseInt(rows[position][0]), true));
            } else {
                simpleRowHolder.checkIconView.setVisibility(View.GONE);
                simpleRowHolder.checkIconView.setBackgroundResource(R.drawable.no_link);
                convertView.setOnClickListener(new ContractItemClickListener(this, Integer.parseInt(rows[position][0]), false));
            }

            simpleRowHolder.titleView.setText(rows[position][1]);
            // This mode shows column 14 as the date instead of column 2, with the same midnight
            // suffix removed.
            simpleRowHolder.dateView.setText(rows[position][14].replace(" 0:00:00", ""));
            simpleRowHolder.codeView.setText(rows[position][3]);
            simpleRowHolder.ownerView.setText(rows[position][4]);

            // Column 12 must parse as an int. Only the value 1 makes the code link to the
            // customer; other rows clear the link a recycled row may carry.
            if (Integer.parseInt(rows[position][12]) == 1) {
                simpleRowHolder.codeView.setPaintFlags(simpleRowHolder.codeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Column 13 is handed over as the customer id for the details screen.
                simpleRowHolder.codeView.setOnClickListener(new ListOpenCustomDetailListener(this, rows[position][13]));
            } else {
                simpleRowHolder.codeView.setPaintFlags(simpleRowHolder.codeView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                simpleRowHolder.codeView.setOnClickListener(null);
                // setOnClickListener makes a view clickable even when given null, so clickability
                // is switched off afterwards so the recycled code cell stops reacting to taps.
                simpleRowHolder.codeView.setClickable(false);
            }
        }
        return convertView;
    }
}
