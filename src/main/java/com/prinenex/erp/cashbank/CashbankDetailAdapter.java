/*
 * Adapts transaction rows for the bank detail list. Each row is a string array whose column 0 and
 * column 4 fill two plain texts, columns 1 and 2 the amount, and column 3 the balance. Money is
 * formatted to the login's configured decimal places, and views are recycled through a
 * CashbankDetailViewHolder stored as each view's tag.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinenex.erp.global.utils.Utility;

//交易信息的数据适配器
final class CashbankDetailAdapter extends BaseAdapter {
	final CashbankDetailActivity activity;
	private String[][] rows;
	private LayoutInflater inflater;
	/**
	 * Shared across getView calls, but reassigned at the start of each one, so it only ever holds
	 * the current row's views.
	 */
	private CashbankDetailViewHolder holder;
	private int moneyBit;
	
	public CashbankDetailAdapter(CashbankDetailActivity activity0, String [][] rows0, Context context) {
		super();
		activity = activity0;
		rows = rows0;
		inflater = LayoutInflater.from(context);
		// The decimal places are read once here, so the adapter keeps the value it saw at
		// construction.
		moneyBit = activity.appContext.getLoginResult().getGlobalData().getMoneyBit();
	}

	@Override
	public int getCount() {
		return rows.length;
	}

	@Override
	public Object getItem(int position) {
		return rows[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) { //调用getview的传递convertview, 一开始加载的时候不存在convertview的时候，就为null
            convertView = inflater.inflate(R.layout.cashbank_detail_item, null);
            holder = new CashbankDetailViewHolder(this);
            //获得控件对象
            holder.nameView = (TextView) convertView.findViewById(R.id.textViewDate);
            holder.amountView = (TextView) convertView.findViewById(R.id.textViewMoney);
            holder.balanceView = (TextView) convertView.findViewById(R.id.textViewBalance);
            holder.dateView = (TextView) convertView.findViewById(R.id.textViewOperator);
            convertView.setTag(holder);//使用holder存储多个控件对象
        }
		else //if convertview not null
        {
        	holder = (CashbankDetailViewHolder) convertView.getTag();//如果convertview不为空，则可以直接取之
        }
        
        // Column 1 is income and column 2 expense. The first nonzero one wins and gets a 收: or 支:
        // prefix; if both are zero, zero is shown with no prefix. For income "0" and expense
        // "12.5" the expense branch runs; cells are parsed with Double.valueOf, so a non-numeric
        // cell throws.
        String amount = Utility.formatDecimal(moneyBit, 0.00);
        if(0.0 != Double.valueOf(rows[position][1]).doubleValue()) {//收入
        	amount = "收:" + Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][1]));
        } else if(0.0 != Double.valueOf(rows[position][2]).doubleValue()) {//支出
        	amount = "支:" + Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][2]));
        }
        
        holder.nameView.setText(rows[position][0]);
        holder.amountView.setText(amount);                                          //款项
        // The balance from column 3 is shown for every row, prefixed 余:.
        holder.balanceView.setText("余:" + Utility.formatDecimal(moneyBit, Double.valueOf(rows[position][3]).doubleValue()));     //余额
        holder.dateView.setText(rows[position][4]);

		return convertView;
	}
}
