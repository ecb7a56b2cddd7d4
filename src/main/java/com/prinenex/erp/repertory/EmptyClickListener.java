/*
 * Handles a click by doing nothing, so the popup menu view swallows taps.
 */
package com.prinenex.erp.repertory;

import android.view.View;

/**
*  为弹出的菜单视图设置空点击监听
*/
final class EmptyClickListener implements View.OnClickListener {

	public void onClick(View v) {
		
	}

}
