/*
 * Opens the page-jump popup. The soft keyboard for etPageIndex's window is hidden first; a new
 * PageToPopupWindow is wired to PageNumberSubmitCallBack and kept in activity.pagePopup so that
 * callback can dismiss it.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.prinenex.erp.global.widget.PageToPopupWindow;

final class ShowPagePopupClickListener
  implements View.OnClickListener
{
  final DayManagementActivity activity;

  ShowPagePopupClickListener(DayManagementActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.etPageIndex.getWindowToken(), 0);
    this.activity.pagePopup = new PageToPopupWindow(this.activity, new PageNumberSubmitCallBack(this));
    // Gravity 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1); the popup
    // sits 110 dp, converted to pixels, above the bottom.
    this.activity.pagePopup.showAtLocation(this.activity.etPageIndex, 81, 0, AndroidUtil.dip2px(this.activity, 110.0F));
  }
}
