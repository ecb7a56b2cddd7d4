package com.prinenex.erp.custom;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.Field;
import com.prinenex.erp.global.bean.client.FieldGroup;

final class PsersonSHItemClickListener implements AdapterView.OnItemClickListener {
	final PsersonSHActivity activity;
	PsersonSHItemClickListener(PsersonSHActivity f) {
		this.activity = f;
   }
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This is the same array the adapter shows, so position maps to the tapped row. getV()
		// gives the id sent as CateidSp.
		String cateId = ((Field) ((FieldGroup) activity.detailResult.getFieldGroups().get(0)).getFields().get(0)).getListData()[position].getV();
		activity.commitAuditor(cateId);

	}

}
