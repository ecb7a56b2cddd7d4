/*
 * On click, starts an ACTION_SENDTO intent for the first entry of phoneList: that entry's
 * FieldKeyValue value is trimmed and used as an smsto: address. The list must hold at least one
 * FieldKeyValue; later entries are ignored.
 */
package com.prinenex.erp.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinenex.erp.global.helper.FieldKeyValue;

import java.util.List;

final class SmsClickListener implements View.OnClickListener{
	final ContactDetailActivity activity;
	private final List phoneList;
	SmsClickListener(ContactDetailActivity activity, List phoneList){
		this.activity = activity;
		this.phoneList = phoneList;
	}

	@Override
	public void onClick(View v) {
		Uri smsToUi = Uri.parse("smsto:"+((FieldKeyValue)phoneList.get(0)).getValue().trim());   
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUi);    
		this.activity.startActivity(intent);
	}
}
