/*
 * Handles a bottom menu button on the detail screen. It resets the previous highlight and inflates
 * the cashbank_search2 layout. For the function button it fills the container with the detail
 * activity's filter view, then gives the container to the function button as its top menu.
 */
package com.prinenex.erp.cashbank;

import com.prinenex.erp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;

//底部菜单按钮点击事件
final class CashbankDetailMenuClickListener implements View.OnClickListener {
	final CashbankDetailActivity activity;
    private LinearLayout menuLayout;
    private FuctionButton functionButton;
    private int itemLayoutId;
    private Context context;
    
	public CashbankDetailMenuClickListener(CashbankDetailActivity activity0, LinearLayout ll,
			Context c, FuctionButton fb) {
		super();
		activity = activity0;
		menuLayout = ll;
        functionButton = fb;
        itemLayoutId = R.layout.cashbank_search2;
        context = c;
	}

	/**
	 * 菜单点击事件
	 */
	@Override
	public void onClick(View v) {
		// The old topMenu, if set, returns to its idle background; the clicked view, cast
		// unchecked to FuctionButton, replaces it.
		if(activity.topMenu != null)
        	activity.topMenu.setFreeBg();
    	activity.topMenu = (FuctionButton)v;
        View itemContainer = LayoutInflater.from(context).inflate(itemLayoutId, null);
        itemContainer.setOnClickListener(new CashbankDetailMenuItemClickListener(this));
        // Cleared before adding, so repeated clicks never stack filter views; an unmatched id
        // leaves the container empty.
        menuLayout.removeAllViews();
        switch(v.getId()) {//判断菜单中的哪一个菜单被选中
            case R.id.functionBtn:
                menuLayout.addView(CashbankDetailActivity.setupFilterView(activity, itemContainer));
                break;
        }
        functionButton.setTopMenu(menuLayout);
	}

}
