/*
 * Describes one search-menu entry: a label, a field name, a type and an optional preset value,
 * plus the Android EditText or Spinner bound to it. getFieldValue reads the EditText for entries
 * that are not options and reads fieldValue for option entries, so the caller must attach the
 * matching source before reading. toString returns the label.
 */
package com.prinenex.erp.global.bean.client;

import android.widget.EditText;
import android.widget.Spinner;

public class SearchMenuBean {

	/**
	 * DATE and TEXT are constants for the type field, which starts at -1.
	 */
	public static final int DATE = 0;
	public static final int TEXT = 1;

	private String text;
	private boolean isOption = false;
	/**
	 * type and dtype stay at -1 when a constructor does not set them; for example, the (text,
	 * value, fieldName) constructor leaves both at -1.
	 */
	private int type = -1;
	private int dtype = -1;
	private String value;
	private String fieldName;
	private EditText etValue;
	private Spinner spValue;
	private String fieldValue;

	public SearchMenuBean() {

	}

	public SearchMenuBean(String text, int type, String fieldName) {
		super();
		this.text = text;
		this.isOption = false;
		this.type = type;
		this.fieldName = fieldName;
	}

	public SearchMenuBean(String text, int type, String fieldName, int dtype) {
		super();
		this.text = text;
		this.isOption = false;
		this.type = type;
		this.fieldName = fieldName;
		this.dtype = dtype;
	}

	/**
	 * The only constructor that sets isOption to true, so entries built here return fieldValue,
	 * not the EditText text, from getFieldValue.
	 */
	public SearchMenuBean(String text, String value, int type, String fieldName) {
		super();
		this.text = text;
		this.value = value;
		this.isOption = true;
		this.type = type;
		this.fieldName = fieldName;
	}

	/**
	 * Although it takes a value, this constructor leaves isOption false, so getFieldValue reads
	 * the EditText.
	 */
	public SearchMenuBean(String text, String value, String fieldName) {
		super();
		this.text = text;
		this.isOption = false;
		this.value = value;
		this.fieldName = fieldName;
	}

	public int getDtype() {
		return dtype;
	}

	public EditText getEtValue() {
		return etValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Entries that are not options read the EditText attached by setEtValue, so it must be set
	 * first; option entries return whatever setFieldValue stored, which may be null. spValue is
	 * never read here.
	 */
	public String getFieldValue() {
		if (!isOption) {
			return etValue.getText().toString();
		} else {
			return fieldValue;
		}
	}

	public Spinner getSpValue() {
		return spValue;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public boolean isOption() {
		return isOption;
	}

	public void setEtValue(EditText etValue) {
		this.etValue = etValue;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public void setSpValue(Spinner spValue) {
		this.spValue = spValue;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return text;
	}

}
