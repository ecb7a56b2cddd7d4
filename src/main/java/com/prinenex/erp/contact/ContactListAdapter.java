/*
 * Binds a two-dimensional string table to list rows in one of two layouts, chosen once by the
 * compact flag. Column 0 of each row is the record id. A header ending in "_hidden" hides the
 * matching field, and the last column read (8 in compact, 10 in wide) holds "1" when the detail
 * may be opened. getView builds or reuses a holder, fills labels from headers and values from the
 * row, and turns phone-style columns into clickable links through PhoneClickListener. It also
 * attaches a RowClickListener that either opens ContactDetailActivity or shows a refusal through
 * the owning activity.
 */
package com.prinenex.erp.contact;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.global.listener.PhoneClickListener;
import com.prinenex.erp.global.utils.StringsUtil;

final class ContactListAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row currently being bound in compact mode; it is reassigned on each
	 * getView call, so it is only meaningful inside that call.
	 */
	private ViewHolder compactHolder;
	/**
	 * Same role as compactHolder, for the wide layout.
	 */
	private WideViewHolder extendedHolder;
	/**
	 * One String array per list row; compact mode reads indices 0 to 8 and wide mode 0 to 10 of
	 * every row, so shorter arrays throw ArrayIndexOutOfBoundsException.
	 */
	private String[][] rows;
	private Context context;
	private boolean compact;
	/**
	 * Column labels indexed like the row columns; compact reads headers 1 to 7 and wide reads 1 to
	 * 9. A label such as "Phone_hidden" hides that field, while "Phone" shows "Phone : " before
	 * the value.
	 */
	private String[] headers;
	final ContactMainActivity activity;
	/**
	 * The activity is kept for PhoneClickListener and RowClickListener, which start screens and
	 * show messages through it; context is used only to inflate layouts.
	 */
	public ContactListAdapter(ContactMainActivity contactMainActivity,String[][] datas, Context context,String[] headers,boolean compact) {
		super();
		this.activity = contactMainActivity;
		this.rows = datas;
		this.context = context;
		this.compact = compact;
		this.headers = headers;
	}

	@Override
	public int getCount() {
		// One list row per outer array entry; a zero-length array gives an empty list.
		return rows.length;
	}

	@Override
	public Object getItem(int position) {
		return rows[position];
	}

	@Override
	public long getItemId(int position) {
		// Parses column 0 as the id: "42" gives 42, while a non-numeric id such as "A12" throws
		// NumberFormatException.
		return Long.parseLong(rows[position][0]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// The mode is fixed for the adapter's life, so a recycled convertView always carries the
		// holder type of this branch.
		if (compact) {
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(this.context);
				// Inflated without a parent; the list adds the view itself once getView returns
				// it.
				view = inflater.inflate(R.layout.compic, null);
				compactHolder = new ViewHolder(this);

				compactHolder.row1 = (LinearLayout) view
						.findViewById(R.id.row1);
				compactHolder.label1 = (TextView) view.findViewById(R.id.label1);
				compactHolder.value1 = (TextView) view.findViewById(R.id.value1);
				compactHolder.value5 = (TextView) view.findViewById(R.id.value5);
				compactHolder.row4 = (LinearLayout) view
						.findViewById(R.id.row4);
				compactHolder.label4 = (TextView) view.findViewById(R.id.label4);
				compactHolder.value4 = (TextView) view.findViewById(R.id.value4);
				compactHolder.row6 = (LinearLayout) view
						.findViewById(R.id.row6);
				compactHolder.label6 = (TextView) view.findViewById(R.id.label6);
				compactHolder.value6 = (TextView) view.findViewById(R.id.value6);
				compactHolder.row2 = (LinearLayout) view
						.findViewById(R.id.row2);
				compactHolder.label2 = (TextView) view.findViewById(R.id.label2);
				compactHolder.value2 = (TextView) view.findViewById(R.id.value2);
				compactHolder.row3 = (LinearLayout) view
						.findViewById(R.id.row3);
				compactHolder.label3 = (TextView) view.findViewById(R.id.label3);
				compactHolder.value3 = (TextView) view.findViewById(R.id.value3);
				compactHolder.row7 = (LinearLayout) view
						.findViewById(R.id.row7);
				compactHolder.label7 = (TextView) view.findViewById(R.id.label7);
				compactHolder.value7 = (TextView) view.findViewById(R.id.value7);
				compactHolder.statusIcon = (ImageView) view.findViewById(R.id.value0);
				
				// The holder is stored as the view's tag, so the findViewById lookups run once per
				// created view and not on every rebind.
				view.setTag(compactHolder);
			} else {
				// A recycled view returns the holder stored when it was created; its views still
				// show the previous row until the steps below overwrite them.
				compactHolder = (ViewHolder) view.getTag();
			}
			
			// Each field sets its visibility in both branches, because a recycled view may have
			// been hidden or shown for another row.
			if (headers[1].endsWith("_hidden")) {
				compactHolder.row1.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row1.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label1.setText(headers[1] + " : ");
				compactHolder.value1.setText(rows[position][1]);
			}
			
			// Column 5 has no label; only its value view is shown or hidden.
			if (headers[5].endsWith("_hidden")) {
				compactHolder.value5.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.value5.setVisibility(LinearLayout.VISIBLE);
				compactHolder.value5.setText(rows[position][5]);
			}
			
			if (headers[4].endsWith("_hidden")) {
				compactHolder.row4.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row4.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label4.setText(headers[4] + " : ");
				compactHolder.value4.setText(rows[position][4]);
			}
			
			if (headers[2].endsWith("_hidden")) {
				compactHolder.row2.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row2.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label2.setText(headers[2] + " : ");
				compactHolder.value2.setText(rows[position][2]);
			}
			
			if (headers[3].endsWith("_hidden")) {
				compactHolder.row3.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row3.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label3.setText(headers[3] + ":");
				compactHolder.value3.setText(rows[position][3]);
			}
			
			if (headers[7].endsWith("_hidden")) {
				compactHolder.row7.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row7.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label7.setText(headers[7] + " : ");
				// Column 7 becomes a link only when it has text after trimming: it is parsed as
				// HTML, underlined and made clickable, and PhoneClickListener gets the raw column
				// text. A blank value such as "  " is shown as empty and made not clickable.
				if(StringsUtil.hasText(rows[position][7].trim())){
					compactHolder.value7.setText(Html.fromHtml(rows[position][7]));
					compactHolder.value7.setPaintFlags(compactHolder.value7.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					compactHolder.value7.setClickable(true);
					compactHolder.value7.setOnClickListener(new PhoneClickListener(rows[position][7],activity));
				}else{
					compactHolder.value7.setText("");
					compactHolder.value7.setClickable(false);
				}
			}
			
			if (headers[6].endsWith("_hidden")) {
				compactHolder.row6.setVisibility(LinearLayout.GONE);
			} else {
				compactHolder.row6.setVisibility(LinearLayout.VISIBLE);
				compactHolder.label6.setText(headers[6] + " : ");
				// Column 6 follows the same link rule as column 7.
				if(StringsUtil.hasText(rows[position][6].trim())){
					compactHolder.value6.setText(Html.fromHtml(rows[position][6]));
					compactHolder.value6.setPaintFlags(compactHolder.value6.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					compactHolder.value6.setClickable(true);
					compactHolder.value6.setOnClickListener(new PhoneClickListener(rows[position][6],activity));
				}else{
					compactHolder.value6.setText("");
					compactHolder.value6.setClickable(false);
				}
			}
			
			// Column 8 equal to "1" shows the star and lets a click open the detail. Any other
			// value, including "0" or "", hides the star and makes a click show a refusal message
			// instead. In both cases column 0 is passed on as the id.
			if(rows[position][8].equals("1")){
				compactHolder.statusIcon.setVisibility(ImageView.VISIBLE);
				compactHolder.statusIcon.setBackgroundResource(R.drawable.star_on);
				view.setOnClickListener(new RowClickListener(this,rows[position][0],true));
			}else{
				// GONE frees the icon's space here, whereas the wide layout uses INVISIBLE and
				// keeps it.
				compactHolder.statusIcon.setVisibility(ImageView.GONE);
				compactHolder.statusIcon.setBackgroundResource(R.drawable.star_off);
				view.setOnClickListener(new RowClickListener(this,rows[position][0],false));
			}
			
		} else {
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(this.context);
				// Wide mode uses its own layout and WideViewHolder, whose fields cover data
				// columns 1 to 9.
				view = inflater.inflate(R.layout.wideic, null);
				extendedHolder = new WideViewHolder(this);

				
				// In the wide holder, field numbers follow data columns, not layout ids: column 7
				// is shown in the row4 views, column 9 in row6, column 6 in row7, column 4 in row5
				// and column 5 in row8.
				extendedHolder.row1 = (LinearLayout) view.findViewById(R.id.row1);
				extendedHolder.label1 = (TextView) view.findViewById(R.id.label1);
				extendedHolder.value1 = (TextView) view.findViewById(R.id.value1);
				// Column 8 goes to the unlabeled value5 view, the spot compact mode uses for
				// column 5.
				extendedHolder.value8 = (TextView) view.findViewById(R.id.value5);

				
				extendedHolder.row7 = (LinearLayout) view.findViewById(R.id.row4);
				extendedHolder.label7 = (TextView) view.findViewById(R.id.label4);
				extendedHolder.value7 = (TextView) view.findViewById(R.id.value4);

				extendedHolder.row9 = (LinearLayout) view.findViewById(R.id.row6);
				extendedHolder.label9 = (TextView) view.findViewById(R.id.label6);
				extendedHolder.value9 = (TextView) view.findViewById(R.id.value6);

				extendedHolder.row2 = (LinearLayout) view.findViewById(R.id.row2);
				extendedHolder.label2= (TextView) view.findViewById(R.id.label2);
				extendedHolder.value2 = (TextView) view.findViewById(R.id.value2);

				extendedHolder.row3 = (LinearLayout) view.findViewById(R.id.row3);
				extendedHolder.label3 = (TextView) view.findViewById(R.id.label3);
				extendedHolder.value3 = (TextView) view.findViewById(R.id.value3);
				
				extendedHolder.row6 = (LinearLayout) view.findViewById(R.id.row7);
				extendedHolder.label6 = (TextView) view.findViewById(R.id.label7);
				extendedHolder.value6 = (TextView) view.findViewById(R.id.value7);
				
				extendedHolder.row4 = (LinearLayout) view.findViewById(R.id.row5);
				extendedHolder.label4 = (TextView) view.findViewById(R.id.label5);
				// Column 4's value view is looked up by the value9 id, while its row and label use
				// the row5 ids.
				extendedHolder.value4 = (TextView) view.findViewById(R.id.value9);

				extendedHolder.row5 = (LinearLayout) view.findViewById(R.id.row8);
				extendedHolder.label5 = (TextView) view.findViewById(R.id.label8);
				extendedHolder.value5 = (TextView) view.findViewById(R.id.value8);
				
				extendedHolder.statusIcon = (ImageView) view.findViewById(R.id.value0);
				view.setTag(extendedHolder);
			} else {
				extendedHolder = (WideViewHolder) view.getTag();
			}
			
			if (headers[1].endsWith("_hidden")) {
				extendedHolder.row1.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row1.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label1.setText(headers[1] + " : ");
				extendedHolder.value1.setText(rows[position][1]);
			}
			
			if (headers[8].endsWith("_hidden")) {
				extendedHolder.value8.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.value8.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.value8.setText(rows[position][8]);
			}
			
			if (headers[7].endsWith("_hidden")) {
				extendedHolder.row7.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row7.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label7.setText(headers[7] + " : ");
				extendedHolder.value7.setText(rows[position][7]);
			}
			
			if (headers[2].endsWith("_hidden")) {
				extendedHolder.row2.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row2.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label2.setText(headers[2] + " : ");
				extendedHolder.value2.setText(rows[position][2]);
			}
			
			if (headers[3].endsWith("_hidden")) {
				extendedHolder.row3.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row3.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label3.setText(headers[3] + " : ");
				extendedHolder.value3.setText(rows[position][3]);
			}
			
			if (headers[4].endsWith("_hidden")) {
				extendedHolder.row4.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row4.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label4.setText(headers[4] + " : ");
				extendedHolder.value4.setText(rows[position][4]);
			}
			
			if (headers[5].endsWith("_hidden")) {
				extendedHolder.row5.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row5.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label5.setText(headers[5] + " : ");
				extendedHolder.value5.setText(rows[position][5]);
			}
			
			if (headers[6].endsWith("_hidden")) {
				extendedHolder.row6.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row6.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label6.setText(headers[6] + " : ");
				// Columns 6 and 9 are the wide layout's link columns, with the same blank check
				// and PhoneClickListener wiring as compact columns 6 and 7.
				if(StringsUtil.hasText(rows[position][6].trim())){
					extendedHolder.value6.setText(Html.fromHtml(rows[position][6]));
					extendedHolder.value6.setPaintFlags(extendedHolder.value6.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					extendedHolder.value6.setClickable(true);
					extendedHolder.value6.setOnClickListener(new PhoneClickListener(rows[position][6],activity));
				}else{
					extendedHolder.value6.setText("");
					extendedHolder.value6.setClickable(false);
				}
			}
			if (headers[9].endsWith("_hidden")) {
				extendedHolder.row9.setVisibility(LinearLayout.GONE);
			} else {
				extendedHolder.row9.setVisibility(LinearLayout.VISIBLE);
				extendedHolder.label9.setText(headers[9] + " : ");
				if(StringsUtil.hasText(rows[position][9].trim())){
					extendedHolder.value9.setText(Html.fromHtml(rows[position][9]));
					extendedHolder.value9.setPaintFlags(extendedHolder.value9.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					extendedHolder.value9.setClickable(true);
					extendedHolder.value9.setOnClickListener(new PhoneClickListener(rows[position][9],activity));
				}else{
					extendedHolder.value9.setText("");
					extendedHolder.value9.setClickable(false);
				}
			}
			
			// In wide mode the detail flag is column 10; "1" allows opening ContactDetailActivity
			// with column 0 as detailId.
			if(rows[position][10].equals("1")){
				extendedHolder.statusIcon.setVisibility(ImageView.VISIBLE);
				extendedHolder.statusIcon.setBackgroundResource(R.drawable.star_on);
				view.setOnClickListener(new RowClickListener(this,rows[position][0],true));
			}else{
				// INVISIBLE hides the icon but keeps its space in the row.
				extendedHolder.statusIcon.setVisibility(ImageView.INVISIBLE);
				extendedHolder.statusIcon.setBackgroundResource(R.drawable.star_off);
				view.setOnClickListener(new RowClickListener(this,rows[position][0],false));
			}
			
		}
		
		return view;
	
	}
}
