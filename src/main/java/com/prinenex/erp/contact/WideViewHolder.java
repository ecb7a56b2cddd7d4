/*
 * Caches the views of one wide list row for ContactListAdapter. Field numbers name data columns,
 * not layout ids. There is no label8 because column 8 is shown without one. The adapter fills the
 * fields once per inflated view.
 */
package com.prinenex.erp.contact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WideViewHolder{
	final ContactListAdapter owner;
	WideViewHolder(ContactListAdapter adapter) {
		this.owner = adapter;
	}
	TextView value8;
	TextView value7;
	TextView value6;
	TextView value5;
	TextView value4;
	TextView value3;
	TextView value2;
	TextView value1;
	TextView label9;
	TextView label6;
	TextView label5;
	TextView label4;
	TextView label3;
	TextView label2;
	TextView label1;
	TextView label7;
	TextView value9;
	LinearLayout row9;
	LinearLayout row7;
	LinearLayout row6;
	LinearLayout row4;
	LinearLayout row5;
	LinearLayout row3;
	LinearLayout row2;
	LinearLayout row1;
	ImageView statusIcon;
}
