/*
 * Collects the fields of one detail row and, in doEnd, picks a layout by how many were added; only
 * exactly one field gets a view, from detail_text_h1, so getView returns null until doEnd has seen
 * one field.
 */
package com.prinenex.erp.global.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.prinenex.erp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细信息每一行的布局，布局可选
 * 
 * 
 */
public class DetailRow {
	private Context context;
	private LayoutInflater inflater;

	private List<FieldKeyValue> rowFields;
	private View rowView;

	public void addRowField(FieldKeyValue field) {
		if (rowFields == null) {
			rowFields = new ArrayList<FieldKeyValue>();
		}

		rowFields.add(field);
	}

	/**
	 * Needs at least one addRowField first, since the list is created lazily and is null before
	 * that.
	 */
	public void doEnd() {
		switch (rowFields.size()) {
		case 1:
			rowView = inflater.inflate(R.layout.detail_text_h1, null);
			rowView.findViewById(R.id.ll_content);
			break;

		default:
			break;
		}
	}

	public DetailRow(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public View getView() {
		return rowView;
	}

}
