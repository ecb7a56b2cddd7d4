/*
 * Click listener whose onClick does nothing; it only holds the TabMenuClickListener passed to it.
 */
package com.prinenex.erp.contact;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener{
	final TabMenuClickListener owner;
	EmptyClickListener(TabMenuClickListener listener){
		this.owner=listener;
	}
	@Override
	public void onClick(View v)
	{

	}
}
