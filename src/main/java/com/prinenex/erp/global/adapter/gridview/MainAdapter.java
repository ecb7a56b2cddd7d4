/*
 * Feeds a grid of module tiles from a list of Menus. Each tile shows the menu name and an icon
 * chosen by the menu's key, and opens the matching module screen when tapped. getView inflates a
 * tile only when no recycled view is passed in, and keeps its child views in a Holder stored as
 * the view's tag so later binds skip the lookups. The same key string picks both the icon and the
 * click target, so adding a module means adding a branch to each of the two if-chains.
 */
package com.prinenex.erp.global.adapter.gridview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.cashbank.CashBankMainActivity;
import com.prinenex.erp.contact.ContactMainActivity;
import com.prinenex.erp.contract.ContractMainActivity;
import com.prinenex.erp.custom.CustomMainActivity;
import com.prinenex.erp.global.bean.Menus;
import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.notice.NoticeMainActivity;
import com.prinenex.erp.receivable.ReceivablesMainActivity;
import com.prinenex.erp.remind.RemindMainActivity;
import com.prinenex.erp.repertory.RepertoryMainActivity;
import com.prinenex.erp.schedule.ScheduleMainActivity;

import java.util.List;

public class MainAdapter extends BaseAdapter{

	 /**
	  * Held by reference, not copied; getCount, getItem and getView all read this list directly on
	  * every call.
	  */
	 private List<Menus> list = null;  
	 
	 /**
	  * Used both to inflate the tiles and to start the module activities from the click handler.
	  */
	 Context  context;
	 
	 public MainAdapter(Context context,List<Menus> list){
		 this.context =  context; 
		 this.list = list;
	 }
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A null convertView means no recycled tile is available, so the layout is inflated and
		// its views are looked up once; otherwise the cached Holder is taken from the tag.
		if(convertView==null){
			holder = new Holder();
			LinearLayout layout =(LinearLayout)LayoutInflater.from(context).inflate(R.layout.indexmai_gridview_item, null);
			holder.tvTitle = (TextView)layout.findViewById(R.id.tvTitle);
			holder.tvNums = (TextView)layout.findViewById(R.id.tv_news_number);
			// Storing the holder before the icon is assigned still works because the tag holds the
			// same Holder object that is filled in on the next line.
			layout.setTag(holder);
			holder.icon =  (ImageView)layout.findViewById(R.id.imageview);
			convertView = layout;
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// The key is captured as final so the anonymous click listener below can read the key of
		// this exact position.
		final Menus menu = list.get(position);
		holder.tvTitle.setText(menu.getName());
		final String key = menu.getKey();
		// 设置图标资源
		
			if("custom".equals(key)){
				holder.icon.setImageResource(R.drawable.icon_contact);
			}else if("person".equals(key)){
				holder.icon.setImageResource(R.drawable.icon_contact_person);
			}else if("contract".equals(key) ){
				holder.icon.setImageResource(R.drawable.contract_book);
			}else if("stock".equals(key)){
				holder.icon.setImageResource(R.drawable.stock);
			}else if("bank".equals(key)){
				holder.icon.setImageResource(R.drawable.icon_bank);
			}else if("payback".equals(key)){
				holder.icon.setImageResource(R.drawable.icon_paymoney);
			}else if("learntz".equals(key)){
				holder.icon.setImageResource(R.drawable.tongzhi);
			}else if("plan1".equals(key)){
				holder.icon.setImageResource(R.drawable.rijng);
			}else if("message".equals(key)){
				holder.icon.setImageResource(R.drawable.icon_chat);
			}
			
		// A new listener is set on every bind, so a recycled tile opens the screen for its current
		// item and not for the item it showed before.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("custom".equals(key)) {					
					context.startActivity(new Intent(context,CustomMainActivity.class));
				} else if ("person".equals(key)) {					
					context.startActivity(new Intent(context,ContactMainActivity.class));
				} else if ("contract".equals(key)) {					
					context.startActivity(new Intent(context,ContractMainActivity.class));
				} else if ("stock".equals(key)) {					
					context.startActivity(new Intent(context,RepertoryMainActivity.class));
				} else if ("bank".equals(key)) {			
					context.startActivity(new Intent(context,CashBankMainActivity.class));
				} else if ("payback".equals(key)) {					
					// Only the payback tile adds an extra: remind_receivable is set to true for
					// the receivables screen.
					Intent intent= new Intent(context,ReceivablesMainActivity.class);				
					intent.putExtra("remind_receivable", true);
					context.startActivity(intent);
				} else if ("learntz".equals(key)) {					
					context.startActivity(new Intent(context,NoticeMainActivity.class));
				} else if ("plan1".equals(key)) {
					// Resets the shared static AppConstants.scheduleWhere to an empty string
					// before the schedule screen opens, so a value left there by earlier code does
					// not carry over.
					AppConstants.scheduleWhere = "";
					context.startActivity(new Intent(context,ScheduleMainActivity.class));
					
				} else if ("message".equals(key)) {					
					context.startActivity(new Intent(context,RemindMainActivity.class));
				}
				
			}
		});
		return convertView;
	}
	 
	 /**
	  * Caches a tile's title, icon and number views so findViewById runs once per inflated layout.
	  */
	 class Holder{
		 TextView  tvTitle;
		 ImageView  icon;
		 TextView  tvNums;
	 }

	  

}
