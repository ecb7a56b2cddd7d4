/*
 * Tapping a function button resets the previously tapped one and records the new one through
 * ViewHelper. It then puts a freshly inflated menu, completed by the helper, into the shared
 * container and gives that container to the constructor's button as its top menu.
 */
package com.prinenex.erp.global.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erp.global.widget.FuctionButton;

public class FuctionButtonClickListener implements View.OnClickListener {

	private Context context;
	private LinearLayout ll;
	private int rId;
	private FuctionButton fb;
	private ViewHelper viewHelper;

	public FuctionButtonClickListener(LinearLayout ll, int rId,
			Context context, FuctionButton fb, ViewHelper viewHelper) {
		super();
		this.ll = ll;
		this.fb = fb;
		this.rId = rId;
		this.context = context;
		this.viewHelper = viewHelper;
	}

	public interface ViewHelper {
		View setMenu(View view, View parent);

		FuctionButton getOldClickButton();

		void setCurrentClickButton(FuctionButton currentClickButton);
	}

	@Override
	public void onClick(View v) {

		FuctionButton oldClickButton = viewHelper.getOldClickButton();
		if (oldClickButton != null)
			oldClickButton.setFreeBg();
		// The cast requires this listener to be attached only to FuctionButton views.
		viewHelper.setCurrentClickButton((FuctionButton) v);
		View view = LayoutInflater.from(context).inflate(rId, null);
		// 消费菜单上的点击，不做处理
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		// Old views are removed first so the container holds only the menu for the latest tap.
		ll.removeAllViews();
		ll.addView(viewHelper.setMenu(view, v));
		fb.setTopMenu(ll);

	}
}
