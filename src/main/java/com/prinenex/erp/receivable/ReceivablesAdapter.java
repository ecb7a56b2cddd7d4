/*
 * Binds a String[][] of receivable rows to list items, one row per position, each inflated from
 * receivablelist_item. getView fills a holder with the row's columns and shows the collect and
 * invoice controls only for rows not yet collected or invoiced. It also attaches a
 * DetailClickListener that either opens the detail screen or prompts. The currency symbol, decimal
 * setting and column headers come from the owning ReceivablesMainActivity. The constructor flag
 * selects the BoldViewHolder path with a fake-bold date.
 */
package com.prinenex.erp.receivable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.Currency;
import com.prinenex.erp.global.utils.Utility;

final class ReceivablesAdapter extends BaseAdapter {
	
	 /**
	  * moneyBit is read once here from the login data and passed to Utility.formatDecimal for
	  * every amount, so a later change in that data needs a new adapter.
	  */
	 public ReceivablesAdapter(ReceivablesMainActivity activity,String[][] rows,Context context, boolean bool) {
		 super();
	     this.activity = activity;
	     this.rows = rows;
	     this.context = context;
	     boldText = bool;
	     moneyBit=activity.app.getLoginResult().getGlobalData().getMoneyBit();
	  }
	 
	@Override
	public final int getCount() {
		return rows.length;
	}

	@Override
	public final Object getItem(int position) {
		return rows[position];
	}
	
	@Override
	public long getItemId(int position) {
		// Column 0 holds the row id; Long.parseLong throws NumberFormatException if it is not a
		// plain integer string.
		String id = rows[position][0];
		return Long.parseLong(id);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	  // boldText is fixed per adapter, so every recycled view this adapter receives carries the
	  // holder type of the same branch. Both branches inflate the same layout; they differ in
	  // holder class, the fake-bold date and the handling of the detail icon background.
	  if (!boldText){
		  // A null convertView means no recycled row is available: inflate and look up each child
		  // once, then store the holder as the tag for reuse.
		  if (convertView == null) {
			  convertView = LayoutInflater.from(context).inflate(R.layout.receivablelist_item, null);
			  viewHolder = new ViewHolder(this);    
			  viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);                          //应收日期
			  viewHolder.amountView = (TextView) convertView.findViewById(R.id.balance); 					 //收款金额
			  viewHolder.orderCodeView = (TextView) convertView.findViewById(R.id.ordercode);                //底单编号
			  viewHolder.statusView = (TextView) convertView.findViewById(R.id.status); 					 //回款状态
			  viewHolder.collectButton = (TextView) convertView.findViewById(R.id.recall); 					 //回款按钮
			  viewHolder.collectLabel = (TextView) convertView.findViewById(R.id.collected); 				 //回款标签
			  viewHolder.invoiceView = (TextView) convertView.findViewById(R.id.issue); 					 //是否开票
			  viewHolder.remarkView = (TextView) convertView.findViewById(R.id.remark);
			  viewHolder.memoView = (TextView) convertView.findViewById(R.id.memo);
			  viewHolder.detailIcon = (ImageView) convertView.findViewById(R.id.detail);  					 //查看详情图标
			  viewHolder.invoiceLabel = (TextView) convertView.findViewById(R.id.notissue); 				 //开票标签
			  viewHolder.invoiceButton = (TextView) convertView.findViewById(R.id.recall_notissue); 		 //开票按钮		  
			  convertView.setTag(viewHolder);
		  }else {
			  viewHolder = (ViewHolder) convertView.getTag();
		  }  
		  //判断是否有详情查看权限
		  if(rows[position][14].equals("1")){
			  viewHolder.detailIcon.setVisibility(View.VISIBLE);
			  viewHolder.detailIcon.setBackgroundResource(R.drawable.menu_point_detail);
			  // A new listener is set on each bind because a recycled view may now show a
			  // different row.
			  convertView.setOnClickListener(new DetailClickListener(this,Integer.parseInt(rows[position][9]),true));
		  }else{
			  viewHolder.detailIcon.setVisibility(View.GONE);
			  viewHolder.detailIcon.setBackgroundResource(R.drawable.remark_icon);
			  convertView.setOnClickListener(new DetailClickListener(this,Integer.parseInt(rows[position][9]),false));
		  }
		  // Any "0:00:00" in the column 1 value is removed, so a date stored with a midnight time
		  // shows without it.
		  viewHolder.dateView.setText(rows[position][1].replace("0:00:00", "")); //应收日期
		  viewHolder.dateView.setSingleLine(true);
		  //收款金额
		  Currency currency=(Currency)activity.app.getLoginResult().getGlobalData().getCurerncyMap().get(""+rows[position][15]);
		  String caps=currency.getCaps();
		  viewHolder.amountView.setText(caps+Utility.formatDecimal(moneyBit,Double.valueOf(rows[position][2]))); 
		  viewHolder.orderCodeView.setText(rows[position][3]);                                                  //底单编号
		  viewHolder.statusView.setText(rows[position][4]);                                                     //状态
		  //是否已回款
		  if("已回款".equals(rows[position][4].trim())){
			  viewHolder.collectButton.setVisibility(View.INVISIBLE);
			  viewHolder.collectLabel.setVisibility(View.INVISIBLE);
		  }else{
			  viewHolder.collectButton.setVisibility(View.VISIBLE);
			  viewHolder.collectLabel.setVisibility(View.VISIBLE);
		  }		  
		  //第7列为ID列时隐藏开票相关控件
		  if(activity.tableData.getCols()[6].contains("ID")){
			  viewHolder.invoiceButton.setVisibility(View.INVISIBLE);
			  viewHolder.invoiceLabel.setVisibility(View.INVISIBLE);
			  viewHolder.invoiceView.setVisibility(View.INVISIBLE);
		  }else{
			  viewHolder.invoiceView.setVisibility(View.VISIBLE);
			  // Otherwise column 6, trimmed, is compared with 已开票 (invoiced) to decide whether the
			  // invoice button and label are hidden.
			  if("已开票".equals(rows[position][6].trim())){ 
				  viewHolder.invoiceButton.setVisibility(View.INVISIBLE);
				  viewHolder.invoiceLabel.setVisibility(View.INVISIBLE);
			  }else{
				  viewHolder.invoiceButton.setVisibility(View.VISIBLE);
				  viewHolder.invoiceLabel.setVisibility(View.VISIBLE);
			  }
		  }
		  viewHolder.invoiceView.setText(rows[position][6]);            //是否开票
		  viewHolder.remarkView.setText(rows[position][8]);
		  viewHolder.memoView.setText(rows[position][11]);
	   } else{
		   if (convertView == null) {
			   convertView = LayoutInflater.from(context).inflate(R.layout.receivablelist_item, null);
			   boldViewHolder = new BoldViewHolder(this);    
			   boldViewHolder.dateView = (TextView) convertView.findViewById(R.id.date);                          //应收日期
			   boldViewHolder.amountView = (TextView) convertView.findViewById(R.id.balance); 					  //收款金额
			   boldViewHolder.orderCodeView = (TextView) convertView.findViewById(R.id.ordercode);                //底单编号
			   boldViewHolder.statusView = (TextView) convertView.findViewById(R.id.status); 					  //回款状态
			   boldViewHolder.invoiceView = (TextView) convertView.findViewById(R.id.issue); 					  //是否开票
			   boldViewHolder.remarkView = (TextView) convertView.findViewById(R.id.remark);
			   boldViewHolder.memoView = (TextView) convertView.findViewById(R.id.memo);
			   boldViewHolder.detailIcon = (ImageView) convertView.findViewById(R.id.detail);  					  //查看详情图标
			   boldViewHolder.collectButton = (TextView) convertView.findViewById(R.id.recall); 					  //回款按钮	
			   boldViewHolder.collectLabel = (TextView) convertView.findViewById(R.id.collected); 					  //回款标签
			   boldViewHolder.invoiceLabel = (TextView) convertView.findViewById(R.id.notissue); 				  //开票标签
			   boldViewHolder.invoiceButton = (TextView) convertView.findViewById(R.id.recall_notissue); 		  //开票按钮		  
			   convertView.setTag(boldViewHolder);  
		   }else {
			   boldViewHolder = (BoldViewHolder) convertView.getTag();
		   }
		   //判断是否有详情查看权限
		   if(rows[position][14].equals("1")){
			   boldViewHolder.detailIcon.setVisibility(View.VISIBLE);
			   convertView.setOnClickListener(new DetailClickListener(this,Integer.parseInt(rows[position][9]),true));
		   }else{
			   boldViewHolder.detailIcon.setVisibility(View.GONE);
			   convertView.setOnClickListener(new DetailClickListener(this,Integer.parseInt(rows[position][9]),false));
		   }                                                                                                        
		   //设置文字加粗 
		   boldViewHolder.dateView.getPaint().setFakeBoldText(true); 
		   boldViewHolder.dateView.setText(rows[position][1].replace("0:00:00", "")); //应收日期
		   boldViewHolder.dateView.setSingleLine(true);
		   //收款金额
		   Currency currency=(Currency)activity.app.getLoginResult().getGlobalData().getCurerncyMap().get(""+rows[position][15]);
		   String caps=currency.getCaps();
		   boldViewHolder.amountView.setText(caps+Utility.formatDecimal(moneyBit,Double.valueOf(rows[position][2]))); 
		   boldViewHolder.orderCodeView.setText(rows[position][3]);                                                  //底单编号
		   boldViewHolder.statusView.setText(rows[position][4]);                                                     //状态
		   //判断是否已回款
		   if("已回款".equals(rows[position][4].trim())){
			   boldViewHolder.collectButton.setVisibility(View.INVISIBLE);
			   boldViewHolder.collectLabel.setVisibility(View.INVISIBLE);
		   }else{
			   boldViewHolder.collectButton.setVisibility(View.VISIBLE);
			   boldViewHolder.collectLabel.setVisibility(View.VISIBLE);
		   }		  
		   //第7列为ID列时隐藏开票相关控件
		   if(activity.tableData.getCols()[6].contains("ID")){
			   boldViewHolder.invoiceButton.setVisibility(View.INVISIBLE);
			   boldViewHolder.invoiceLabel.setVisibility(View.INVISIBLE);
			   boldViewHolder.invoiceView.setVisibility(View.INVISIBLE);
		   }else{
			   if("已开票".equals(rows[position][6].trim())){ 
				   boldViewHolder.invoiceButton.setVisibility(View.INVISIBLE);
				   boldViewHolder.invoiceLabel.setVisibility(View.INVISIBLE);
			   }else{
				   boldViewHolder.invoiceButton.setVisibility(View.VISIBLE);
				   boldViewHolder.invoiceLabel.setVisibility(View.VISIBLE);
			   }
		   }
		   boldViewHolder.invoiceView.setText(rows[position][6]);            //是否开票
		   boldViewHolder.remarkView.setText(rows[position][8]);
		   boldViewHolder.memoView.setText(rows[position][11]);
		}
		return convertView;
	}

	final ReceivablesMainActivity activity;
	
	/**
	 * Each element is one row of string columns. getView reads indexes 1 to 4, 6, 8, 9, 11, 14 and
	 * 15, and getItemId reads 0, so every row needs at least 16 entries.
	 */
	private String[][] rows;
	private Context context;
	private boolean boldText;
	private int moneyBit;
	/**
	 * Holds the holder of the view currently being bound; it is reassigned on every getView call
	 * and carries no state between rows.
	 */
	private ViewHolder viewHolder;
	private BoldViewHolder boldViewHolder;

}
