package com.prinenex.erp.contact;

import android.view.View;

/**
 * Does nothing on click. Setting it still makes a view clickable, so it takes the tap.
 */
final class EmptyClickListener implements View.OnClickListener{
	final TabClickListener owner;
	EmptyClickListener(TabClickListener listener){
		this.owner=listener;
	}
	@Override
	public void onClick(View v)
	{

	}
}
