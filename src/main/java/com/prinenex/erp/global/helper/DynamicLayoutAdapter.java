/*
 * Lays out a DetailResult field by field as it goes, rather than building rows first: init walks
 * every group, adds a header and a block, and places each field into the current row container
 * through SetLayoutHelper. Whether a row ends after a field comes from the helper's
 * isNextChangeRow, falling back to what laying out the field returned. layoutAField expands table
 * fields into at most three clickable entries placed straight into the group block. The space
 * strings load in the constructor; each init call appends views again.
 */
package com.prinenex.erp.global.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.TableListResult;

import java.util.List;

/**
 * 布局适配器，所有模块的抽象适配器,每个模块不一样的部分会用到SetLayoutHelper
 * 
 */
public class DynamicLayoutAdapter {
	private final int TABLE_DATA_TYPE = 7;
	private LinearLayout llGroup;
	private LinearLayout llBg;
	private Context context;
	private DetailResult datas;
	private SetLayoutHelper layoutHelper;
	/**
	 * Counts row breaks across all groups and is never reset, so the alternating row style carries
	 * on from one group into the next.
	 */
	private int rowIndex = 0;
	private String spaceHalf = "";
	private String spaceOne = "";
	private String spaceTwo = "";
	private String spaceColon = "";

	/**
	 * Loads the space strings here, so addSpaceToAlign already works before init.
	 */
	public DynamicLayoutAdapter(DetailResult datas, LinearLayout llGroup,
			Context context, SetLayoutHelper layoutHelper) {
		this.datas = datas;
		this.llGroup = llGroup;
		this.layoutHelper = layoutHelper;
		this.context = context;
		spaceHalf = context.getString(R.string.space_half);
		spaceOne = context.getString(R.string.space_one);
		spaceTwo = context.getString(R.string.space_two);
		spaceColon = context.getString(R.string.space_colon);
	}

	/**
	 * Two- and three-character labels get spaces from resources, and every label ends with
	 * spaceColon.
	 */
	private String addSpaceToAlign(String left) {
		StringBuffer sb = new StringBuffer();
		switch (left.length()) {
		case 2:
			char firstc = left.charAt(0);
			sb.append(firstc < 128 ? firstc + spaceHalf : firstc).append(
					spaceTwo).append(left.charAt(1));
			break;
		case 3:
			sb.append(left.charAt(0)).append(spaceHalf).append(left.charAt(1))
					.append(spaceHalf).append(left.charAt(2));
			break;
		default:
			sb.append(left);
		}
		return sb.append(spaceColon).toString();

	}

	/*
	 * 布局一个字段，返回是否在此字段之后换行；表格数据总是返回 true
	 */
	private boolean layoutAField(Field field, LinearLayout linearLayout) {

		boolean isSeparate = true;

		if (field.getUtype() == TABLE_DATA_TYPE) {
			/* 展开表格数据 */
			TableListResult tableData = field.getTableData();
			String[] cols = tableData.getCols();
			String[][] rows = tableData.getRows();
			// An empty table shows the nodata view centred in the current row container instead of
			// entries.
			if (rows.length <= 0) {
				View inflate = LayoutInflater.from(context).inflate(R.layout.nodata, null);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.addView(inflate);

			} else {
				// 将列数据展开表格内容
				for (int j = 0; j < rows.length; j++) {
					// Each table row becomes a vertical entry of sub-lines added straight to llBg,
					// ahead of the row container that init adds after this returns, so llBg must
					// already be set by init.
					LinearLayout linearLayout2 = new LinearLayout(context);
					linearLayout2.setOrientation(LinearLayout.VERTICAL);
					linearLayout2.setPadding(0, 0, 0, 0);
					LinearLayout linearLayout3 = null;
					boolean isFirstItemOfRow = true;
					for (int k = 0; k < cols.length; k++) {
						// A new sub-line starts when layoutTableField returned true for the
						// previous column, and the finished one is added first. With three columns
						// returning true, false, true, the sub-lines are [col0] and [col1, col2].
						if (isFirstItemOfRow) {
							if (k > 0) {
								linearLayout2.addView(linearLayout3);
							}
							linearLayout3 = new LinearLayout(context);
							linearLayout3.setPadding(0, 0, 0, 0);
						}
						String value = rows[j][k];
						isFirstItemOfRow = layoutHelper.layoutTableField(
								linearLayout3, addSpaceToAlign(cols[k]), value);
						// The last sub-line is added here because no later column triggers the add
						// above; with no columns the entry stays empty.
						if (k >= (cols.length - 1)) {
							linearLayout2.addView(linearLayout3);
						}

					}
					layoutHelper.setListItemOnClickListener(linearLayout2,
							rows[j]);
					llBg.addView(linearLayout2);

					// Shows at most three table rows, indexes 0 to 2.
					if (j == 2)
						break;// 这里只显示3条数据
				}
			}

		} else {
			isSeparate = layoutHelper.layoutField(linearLayout, field);
		}
		return isSeparate;
	}

	public void init() {

		LayoutInflater from = LayoutInflater.from(context);
		List<FieldGroup> fieldGroups = datas.getFieldGroups();

		for (int i = 0; i < fieldGroups.size(); i++) {
			final FieldGroup group = fieldGroups.get(i);
			View inflate = from
					.inflate(R.layout.item_contract_details, null);
			((TextView) inflate.findViewById(R.id.item_head))
					.setText(group.getName());
			// Only the first group's more link is hidden; no click handler is set for the others.
			if (i == 0) {
				((TextView) inflate.findViewById(R.id.item_head_more))
						.setVisibility(View.GONE);
			}

			inflate.setPadding(0, 0, 0, 0);
			llGroup.addView(inflate);
			llBg = (LinearLayout) from.inflate(R.layout.style_margin_vertical,
					null);
			List<Field> fields = group.getFields();
			/* 每一行的的布局器 */
			LinearLayout linearLayout = null;
			/* 换行标识 */
			int sepFlag = 1;
			for (int j = 0; j < fields.size(); j++) {
				Field field = fields.get(j);
				if (sepFlag == 1) {
					linearLayout = (LinearLayout) from.inflate(
							R.layout.style_horizontal, null);
					sepFlag = 0;
				}

				boolean isSeparate = layoutAField(field, linearLayout);
				int nextChangeRow = layoutHelper.isNextChangeRow(field);
				// A value of 0 defers to isSeparate, 1 forces a break and any other value keeps
				// the row open. On a break the next container takes its style from rowIndex: even
				// gives style_horizontal, odd style_horizontal_item. Without a break, the else
				// branch adds the open row at the last field; after a final break the new
				// container is left unused.
				if (nextChangeRow == 0 ? isSeparate : nextChangeRow == 1) {
					rowIndex++;
					llBg.addView(linearLayout);
					linearLayout = (LinearLayout) from
							.inflate(
									rowIndex % 2 == 0 ? R.layout.style_horizontal
											: R.layout.style_horizontal_item,
									null);
				} else if (j >= fields.size() - 1)
					llBg.addView(linearLayout);

			}
			llGroup.addView(llBg);

		}
	}

	public interface SetLayoutHelper {
		boolean layoutField(LinearLayout linearLayout, Field field);

		/**
		 * 此字段之后是否换行
		 * 
		 * @return 0 表示按字段布局的结果决定，1 表示换行，其他值表示不换行
		 */
		int isNextChangeRow(Field field);

		/**
		 * 布局表格的一个列值
		 * 
		 * @return true 表示下一个列值另起一行
		 * */
		boolean layoutTableField(LinearLayout linearLayout, String key,
				String value);

		/**
		 * 给列表的行设置onclick事件，适用与该类型的模块
		 */
		void setListItemOnClickListener(LinearLayout linearLayout,
				String[] strings);

	}

}
