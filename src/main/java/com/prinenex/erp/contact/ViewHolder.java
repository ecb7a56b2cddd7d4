/*
 * Caches the views of one compact list row, so ContactListAdapter can rebind a recycled view
 * without looking them up again. Its fields are filled once when the row is inflated, and the
 * holder is kept as the view's tag.
 */
package com.prinenex.erp.contact;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder{
	final ContactListAdapter owner;
	ViewHolder(ContactListAdapter adapter) {
		this.owner = adapter;
	}
	TextView value7;
	TextView value6;
	TextView value5;
	TextView value4;
	TextView value3;
	TextView value2;
	TextView value1;
	TextView label7;
	TextView label6;
	TextView label4;
	TextView label3;
	TextView label2;
	TextView label1;
	LinearLayout row7;
	LinearLayout row6;
	LinearLayout row4;
	LinearLayout row3;
	LinearLayout row2;
	LinearLayout row1;
	ImageView statusIcon;
}
