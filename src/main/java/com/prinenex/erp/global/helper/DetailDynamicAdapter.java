/*
 * Builds a detail screen from a DetailResult. init first turns each visible FieldGroup's fields,
 * including every cell of table fields, into display rows, then inflates a header and a block per
 * group and hands each row to the SetLayoutHelper to fill. Row breaks come from a comma-separated
 * config entry whose key the helper supplies: a field shares a row with the next one only when its
 * name is listed there. The header's more link opens a list screen filtered by this record's id,
 * chosen by the first field's key and by words in the result's name. Nothing is drawn until init
 * runs, and each call appends more views to llGroup.
 */
package com.prinenex.erp.global.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.FYFLListActivity;
import com.prinenex.erp.QTJZListActivity;
import com.prinenex.erp.R;
import com.prinenex.erp.contact.ContactMainActivity;
import com.prinenex.erp.contract.ContractMainActivity;
import com.prinenex.erp.global.bean.client.DetailResult;
import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;
import com.prinenex.erp.global.bean.client.TableListResult;
import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.receivable.ReceivablesMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详细页面的布局适配器，所有模块的抽象适配器,每个模块不一样的部分会用到SetLayoutHelper
 * 
 */
public class DetailDynamicAdapter {
	/**
	 * Field utype whose TableListResult is flattened into one label and value cell per row and
	 * column.
	 */
	private final int TABLE_DATA_TYPE = 7;
	private LinearLayout llGroup;
	private LinearLayout llBg;
	Context context;
	/**
	 * Field names after which no row break happens; init loads this before changeToRows, which
	 * reads it through isChange and would fail while it is still null.
	 */
	String[] changeRows;
	DetailResult datas;
	private static final String TAG = "DetailDynamicAdapter";
	private SetLayoutHelper layoutHelper;
	private String spaceHalf = "";
	private String spaceOne = "";
	private String spaceTwo = "";
	private String spaceColon = "";
	/**
	 * stype and typeKey are written by the more-link click handlers and shared by all of them;
	 * typeKey starts as tord and stype as null, and a name matching none of the words leaves the
	 * earlier values in place.
	 */
	String stype;
	String typeKey = "tord";
	String id;

	/**
	 * Reads datas.getFieldGroups() at once for the log, so datas and its group list must not be
	 * null; no layout happens here.
	 */
	public DetailDynamicAdapter(DetailResult datas, LinearLayout llGroup,
			Context context, SetLayoutHelper layoutHelper, String id) {
		Log.i(TAG, "--------------------" + datas.getFieldGroups().size());
		this.datas = datas;
		this.llGroup = llGroup;
		this.layoutHelper = layoutHelper;
		this.context = context;
		this.id = id;
	}

	/**
	 * Display rows per group, keyed by the group's index in the full FieldGroup list, so invisible
	 * groups leave gaps in the keys.
	 */
	private Map<Integer, List<List<FieldKeyValue>>> mrows = new HashMap<Integer, List<List<FieldKeyValue>>>();
	/**
	 * Column count of each visible group's first table field, or 0, appended once per visible
	 * group on every changeToRows call.
	 */
	private List<Integer> colLen = new ArrayList<Integer>();

	/**
	 * Pads a label with the space strings loaded in init and always ends it with spaceColon. Two
	 * characters get spaceTwo between them, with spaceHalf added after the first when it is below
	 * 128; three characters get spaceHalf between each; other lengths pass through. For "AB" the
	 * result is A, spaceHalf, spaceTwo, B, spaceColon.
	 */
	private String addSpaceToAlign(String left) {
		StringBuffer sb = new StringBuffer();
		switch (left.length()) {
		case 2:
			char firstc = left.charAt(0);
			// firstc + spaceHalf is string concatenation, so the ASCII case appends the character
			// and the half space together.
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

	/**
	 * Fields are taken in order into an open row, and the row is closed after any field whose name
	 * is not in changeRows. With changeRows {"A"} and fields A, B, C, the rows are [A, B] and [C].
	 * Table fields add one cell per data row and non-hidden column, each copying the parent
	 * field's utype, currency, link type and value.
	 */
	private Map<Integer, List<List<FieldKeyValue>>> changeToRows(
			List<FieldGroup> groups) {

		Map<Integer, List<List<FieldKeyValue>>> rowsByGroup = new HashMap<Integer, List<List<FieldKeyValue>>>();
		for (int i = 0; i < groups.size(); i++) {
			if (!groups.get(i).isVisible())
				continue;
			FieldGroup gp = groups.get(i);
			List<List<FieldKeyValue>> rowP = new ArrayList<List<FieldKeyValue>>();
			List<FieldKeyValue> rowL = new ArrayList<FieldKeyValue>();
			List<Field> fds = gp.getFields();
			// Only the first field is checked for table data here, whatever the types of the
			// others.
			if (fds.size() > 0 && fds.get(0).getTableData() != null) {
				String[] cols = fds.get(0).getTableData().getCols();
				colLen.add(cols.length);
			} else {
				colLen.add(0);
			}
			for (int h = 0; h < fds.size(); h++) {
				Field fd = fds.get(h);
				if (fd.getUtype() == TABLE_DATA_TYPE) {
					TableListResult tableData = fd.getTableData();
					String[] cols = tableData.getCols();
					String[][] rows = tableData.getRows();
					// A table with no rows appends FieldKeyValue(false) to the open row and closes
					// it, so any fields already waiting share that row.
					if (rows.length <= 0) {
						rowL.add(new FieldKeyValue(false));
						rowP.add(rowL);
						rowL = new ArrayList<FieldKeyValue>();
					}
					for (int j = 0; j < rows.length; j++) {
						for (int k = 0; k < cols.length; k++) {
							// Columns ending in _hidden are skipped entirely, so they neither show
							// nor cause a break; names are checked raw, before padding.
							if (!cols[k].endsWith("_hidden")) {
								FieldKeyValue field = new FieldKeyValue(
										addSpaceToAlign(cols[k]), rows[j][k]);
								field.setuType(fd.getUtype());
								field.setCurrency(fd.getCurrency());
								field.setLinkType(fd.getLinkType());
								field.setValueID(fd.getValue());
								// Fields of utype 9 are built but never added. A break on one
								// ends the row holding the fields collected before it.
								if (fd.getUtype() != 9)
									rowL.add(field);
								if (isChange(changeRows, cols[k])) {
									// The empty check stops consecutive breaks from producing
									// blank rows.
									if (!rowL.isEmpty())
										rowP.add(rowL);
									rowL = new ArrayList<FieldKeyValue>();
								}
							}
						}
					}
				} else {
					FieldKeyValue field = new FieldKeyValue(
							addSpaceToAlign(fd.getName()), fd.getText());
					field.setuType(fd.getUtype());
					field.setCurrency(fd.getCurrency());
					field.setLinkType(fd.getLinkType());
					field.setValueID(fd.getValue());
					if (fd.getUtype() != 9)
						rowL.add(field);
					if (isChange(changeRows, fd.getName())) {
						if (!rowL.isEmpty())
							rowP.add(rowL);
						rowL = new ArrayList<FieldKeyValue>();
					}
				}
			}
			// Flushes the last row, which is still open when the final field's name is listed in
			// changeRows.
			if (!rowL.isEmpty())
				rowP.add(rowL);
			// Keyed by i, the index in the full list, which is what init uses for lookup.
			rowsByGroup.put(i, rowP);

		}
		return rowsByGroup;

	}

	/**
	 * Returns true, meaning break, when temp is absent from rows; a listed name keeps the next
	 * field on the same row. An empty array gives true for every name.
	 */
	private boolean isChange(String[] rows, String temp) {
		for (int i = 0; i < rows.length; i++) {
			if (temp.equals(rows[i]))
				return false;
		}
		return true;
	}

	/**
	 * Splits the config value on commas, so "a,b" gives two names; when StringsUtil.hasText
	 * rejects the text the array is empty and every field ends its row.
	 */
	private String[] nextChangeRows(String nextChangeRowsKey) {

		String text = AndroidUtil.getConfigByKey(nextChangeRowsKey, context);
		Log.i(TAG, "----------------" + text);
		if (StringsUtil.hasText(text)) {
			return text.split(",");
		} else
			return new String[0];
	}

	/**
	 * Loads the space strings and changeRows before changeToRows, which needs both; calling it
	 * again appends a second copy of every group to llGroup.
	 */
	public void init() {
		spaceHalf = context.getString(R.string.space_half);
		spaceOne = context.getString(R.string.space_one);
		spaceTwo = context.getString(R.string.space_two);
		spaceColon = context.getString(R.string.space_colon);
		LayoutInflater from = LayoutInflater.from(context);
		List<FieldGroup> fieldGroups = datas.getFieldGroups();
		changeRows = nextChangeRows(layoutHelper.getNextChangeRowsKey());
		Log.i(TAG, "changeRows====>>" + changeRows.length + "=="
				+ changeRows.toString());
		mrows = changeToRows(fieldGroups);

		// Uses the same full list and visibility check as changeToRows, so mrows.get(i) exists for
		// every group reached.
		for (int i = 0; i < fieldGroups.size(); i++) {
			if (!fieldGroups.get(i).isVisible())
				continue;
			final FieldGroup group = fieldGroups.get(i);
			View inflate = from
					.inflate(R.layout.item_contract_details, null);
			((TextView) inflate.findViewById(R.id.item_head))
					.setText(group.getName());
			((TextView) inflate.findViewById(R.id.item_head)).getPaint()
					.setFakeBoldText(true);
			// Reads the group's first field, so a visible group with no fields throws here. The
			// more link stays visible only for a table whose recordCount exceeds its pageSize, for
			// example 25 records with a page size of 10.
			if (group.getFields().get(0).getUtype() != 7)
				((TextView) inflate.findViewById(R.id.item_head_more))
						.setVisibility(View.GONE);

			if (group.getFields().get(0).getUtype() == 7) {
				if (group.getFields().get(0).getTableData().getRecordCount() <= group
						.getFields().get(0).getTableData().getPageSize()) {
					((TextView) inflate.findViewById(R.id.item_head_more))
							.setVisibility(View.GONE);
				}
			}
			// The listener is attached only when the link survived the checks above.
			if (((TextView) inflate.findViewById(R.id.item_head_more))
					.getVisibility() == View.VISIBLE) {
				((TextView) inflate.findViewById(R.id.item_head_more))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// These checks run without else, so a later match overrides an
								// earlier one; 日程 changes only typeKey and leaves stype as it was.
								if (datas.getName().contains("客户")) {
									stype = "1";
									typeKey = "tord";
								}
								if (datas.getName().contains("联系人")) {
									stype = "2";
									typeKey = "pord";
								}
								if (datas.getName().contains("合同")) {
									stype = "5";
									typeKey = "cord";
								}
								if (datas.getName().contains("日程")) {
									typeKey = "rord";
								}

								// Routes by the first field's key; each target receives where as
								// typeKey=id, for example cord=15 for a name containing 合同 and id
								// 15, and replys also passes stype as reply_id. Any other key does
								// nothing.
								Intent intent;
								if (group.getFields().get(0).getKey() != null
										&& "person".equals(group.getFields()
												.get(0).getKey())) {
									intent = new Intent(context,
											ContactMainActivity.class);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								} else if (group.getFields().get(0).getKey() != null
										&& "replys".equals(group.getFields()
												.get(0).getKey())) {
									intent = new Intent(context,
											QTJZListActivity.class);
									intent.putExtra("reply_id", stype);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								} else if (group.getFields().get(0).getKey() != null
										&& "contract".equals(group.getFields()
												.get(0).getKey())) {
									intent = new Intent(context,
											ContractMainActivity.class);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								} else if (group.getFields().get(0).getKey() != null
										&& "payback".equals(group.getFields()
												.get(0).getKey())) {
									intent = new Intent(context,
											ReceivablesMainActivity.class);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								} else if (group.getFields().get(0).getKey() != null
										&& "pay".equals(group.getFields().get(0)
												.getKey())) {
									intent = new Intent(context,
											FYFLListActivity.class);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								} else if (group.getFields().get(0).getKey() != null
										&& "person".equals(group.getFields()
												.get(0).getKey())) {
									intent = new Intent(context,
											ContactMainActivity.class);
									intent.putExtra("where", typeKey + "=" + id);
									context.startActivity(intent);
								}
							}
						});
			}

			// The header goes in first and llBg with the rows after it, so each group shows as its
			// title followed by its block.
			llGroup.addView(inflate);
			llBg = (LinearLayout) from.inflate(R.layout.style_margin_vertical,
					null);
			LinearLayout linearLayout2 = (LinearLayout) from.inflate(
					R.layout.style_horizontal, null);

			// Containers alternate: row 0 uses style_horizontal, row 1 style_horizontal_item, row
			// 2 style_horizontal again. The result of layoutARow is ignored, and a container is
			// inflated after the last row too, though never added.
			List<List<FieldKeyValue>> rows = mrows.get(i);
			for (int l = 0; l < rows.size(); l++) {
				List<FieldKeyValue> row = rows.get(l);
				layoutHelper.layoutARow(linearLayout2, row);
				llBg.addView(linearLayout2);
				linearLayout2 = (LinearLayout) from
						.inflate(
								l % 2 == 0 ? R.layout.style_horizontal_item
										: R.layout.style_horizontal, null);
			}
			llGroup.addView(llBg);
		}

	}

	/**
	 * Module-specific part: fills one row container from its fields and names the config key that
	 * holds the no-break list.
	 */
	public interface SetLayoutHelper {
		boolean layoutARow(LinearLayout linearLayout2, List<FieldKeyValue> row);

		String getNextChangeRowsKey();
	}

}
