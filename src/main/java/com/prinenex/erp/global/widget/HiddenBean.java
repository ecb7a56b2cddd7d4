/*
 * Field with no view that only carries a value in its own value field, read by getValue and
 * replaced by setValue; clean leaves that value unchanged.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.view.View;

/** 隐藏类型,不参与渲染,目前主要是在保存时提供key与value值 **/
public class HiddenBean extends EditBaseField{

	private String value;
	public HiddenBean(String value, int utype, boolean nnull, String key,
			String name, String label, Context context) {
		super(nnull, utype, key, name, label, context);
		this.value = value;
	}

	@Override
	public void clean() {
		
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

}
