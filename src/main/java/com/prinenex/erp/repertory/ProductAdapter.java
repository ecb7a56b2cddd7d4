/*
 * Builds the view for each product in the main stock list. Each row has two parts: a stack of
 * label–value lines (name, number, type, then any custom items) and a table of quantities per unit
 * and per warehouse. Recycled rows are emptied and then refilled, because every call adds fresh
 * child views. Quantities go through Utility.formatDecimal using a floatBit value read once from
 * the login's global data.
 */
package com.prinenex.erp.repertory;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prinenex.erp.global.utils.Utility;
import com.prinenex.erp.repertory.entity.Kunums;
import com.prinenex.erp.repertory.entity.Nums;
import com.prinenex.erp.repertory.entity.Product;
import com.prinenex.erp.repertory.entity.ZdyItem;

import java.util.ArrayList;
import java.util.List;

/**
*  适配器:关于产品信息显示的适配器
*/
final class ProductAdapter extends BaseAdapter {
	
	/**
	 * Shared across getView calls and valid only for the row currently being bound.
	 */
	private ProductViewHolder holder;
	
	final RepertoryMainActivity activity;
	
	private List<Product> products;
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private int floatBit;
	
	/**
	 * A null list is replaced by an empty one, so getCount returns 0 and nothing else has to check
	 * for null.
	 */
	public ProductAdapter(RepertoryMainActivity activity,List products,Context context){
		this.activity = activity;
		if(products != null){
			this.products = products;
		}else{
			this.products = new ArrayList<Product>();
		}
		
		// Read once here, so a later change in the login data does not affect rows built by this
		// adapter.
		floatBit = activity.appContext.getLoginResult().getGlobalData().getFloatBit();
		Utility.log("getFloatBit decimal:" + floatBit);
		Utility.log("getMoneyBit decimal:" + activity.appContext.getLoginResult().getGlobalData().getMoneyBit());
		
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public int getCount() {
		return products.size();
	}

	public Object getItem(int position) {
		return products.get(position);
	}

	public long getItemId(int id) {
		return id;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 使用自定义的填充器
			convertView = inflater.inflate(R.layout.main_list_item, null);
			holder = new ProductViewHolder();
			holder.layout = (LinearLayout)convertView.findViewById(R.id.product_container);
			holder.table = (TableLayout)convertView.findViewById(R.id.product_num_table);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
			// Both containers are emptied because the code below adds children on every call; if
			// they were left in place, a recycled row would show the previous product's lines as
			// well.
			holder.layout.removeAllViews();
			holder.table.removeAllViews();
		}
		
		//获取产品信息
		Product product = products.get(position);
		
		//制作基本信息展示单元
		/*----------------------------------------------------------------------------------------------*/
		List<ZdyItem> data = new ArrayList<ZdyItem>();
		data.add(new ZdyItem(product.getPName(),"名称"));
		data.add(new ZdyItem(product.getPOrder(),"编号"));
		data.add(new ZdyItem(product.getPType(),"型号"));
		if(product.getZdyItems() != null){
			data.addAll(product.getZdyItems());
		}
		
		// The three fixed entries come first, so count is always at least 3; with two custom items
		// it is 5.
		int count = data.size();
		
		for(int i = 0; i< count ; i++){
			ZdyItem item = data.get(i);
			LinearLayout zdyLayout = (LinearLayout)inflater.inflate(R.layout.product_zdy_single, null);
			TextView nameT = (TextView)zdyLayout.findViewById(R.id.zdy_name_text);
			TextView valueT = (TextView)zdyLayout.findViewById(R.id.zdy_value_text);
			nameT.setText(item.getName() + "：");
			// Only the first line (the product name) gets bold text and the name color. The else
			// branch resets recycled paints, even though each line view here is freshly inflated.
			if(i == 0) {
				nameT.getPaint().setFakeBoldText(true);
				valueT.getPaint().setFakeBoldText(true);
				nameT.setTextColor(activity.getResources().getColor(R.color.product_name_color));
			}else {
				nameT.getPaint().setFakeBoldText(false);
				valueT.getPaint().setFakeBoldText(false);
				nameT.setTextColor(activity.getResources().getColor(R.color.product_default_color));
			}
			valueT.setText(item.getValue());
			holder.layout.addView(zdyLayout);
		}
		
		//制作数量展示单元
		/*----------------------------------------------------------------------------------------------*/
		TableRow tabRow = (TableRow)inflater.inflate(R.layout.main_list_th, null);
		int numCount = product.getNums().size();
		// The header row is added only when there are quantities to show, but the footer below is
		// always added.
		if(numCount != 0){
			holder.table.addView(tabRow);
		}
		
		for(int i =0;i< numCount ;i++){
			Nums nums = product.getNums().get(i);
			List<Kunums> kunums = nums.getKunums();
			//如果子仓库数量对象不为空，则显示所有仓库和其数量
			if(kunums != null){
				// Each warehouse in kunums gives one table row that repeats the unit of its Nums
				// entry.
				int size = kunums.size();
				for(int k = 0;k<size; k++){
					Kunums ku = kunums.get(k);
					TableRow row = (TableRow)inflater.inflate(R.layout.main_list_td, null);
					TextView kuNameText = (TextView)row.findViewById(R.id.ku_name_text);
					TextView unitText = (TextView)row.findViewById(R.id.ku_unit_text);
					TextView nowText = (TextView)row.findViewById(R.id.now_text);
					TextView yuText = (TextView)row.findViewById(R.id.yu_text);
					TextView kyText = (TextView)row.findViewById(R.id.ky_text);
					TextView tuText = (TextView)row.findViewById(R.id.tu_text);
					kuNameText.setText(ku.getKuName());
					unitText.setText(nums.getUnit());
					nowText.setText("现：" + Utility.formatDecimal(floatBit,ku.getNum()));
					kyText.setText("可：" + Utility.formatDecimal(floatBit,ku.getKynum()));
					//将预计和途中数量只放在第一个仓库
					if(k == 0){
						yuText.setText("预：" + Utility.formatDecimal(floatBit,nums.getYdNum()));
						tuText.setText("途：" + Utility.formatDecimal(floatBit,nums.getZtNum()));
					}
					holder.table.addView(row);
				}
			//如果没有子仓库数量对象，则只显示当前仓库情况
			}else{
				// Without warehouse data, a row appears only if an expected or in-transit quantity
				// is non-zero. Its current quantity is shown as 0, and its available quantity is
				// in-transit minus expected: with 5 in transit and 2 expected, the available cell
				// shows 3.
				if(nums.getYdNum() != 0 || nums.getZtNum() != 0){
					TableRow row = (TableRow)inflater.inflate(R.layout.main_list_td, null);
					TextView kuNameText = (TextView)row.findViewById(R.id.ku_name_text);
					TextView unitText = (TextView)row.findViewById(R.id.ku_unit_text);
					TextView nowText = (TextView)row.findViewById(R.id.now_text);
					TextView yuText = (TextView)row.findViewById(R.id.yu_text);
					TextView kyText = (TextView)row.findViewById(R.id.ky_text);
					TextView tuText = (TextView)row.findViewById(R.id.tu_text);
					kuNameText.setText(context.getResources().getString(R.string.current_storage_none));
					unitText.setText(nums.getUnit());
					nowText.setText("现：" + Utility.formatDecimal(floatBit,0.0));
					kyText.setText("可：" + Utility.formatDecimal(floatBit,nums.getZtNum() - nums.getYdNum()));
					yuText.setText("预：" + Utility.formatDecimal(floatBit,nums.getYdNum()));
					tuText.setText("途：" + Utility.formatDecimal(floatBit,nums.getZtNum()));
					holder.table.addView(row);
				}
			}
		}
		
		// The footer always closes the table, even when there are no quantity rows.
		TableRow foot = (TableRow)inflater.inflate(R.layout.main_list_foot, null);
		holder.table.addView(foot);
		
		return convertView;
	}
}
