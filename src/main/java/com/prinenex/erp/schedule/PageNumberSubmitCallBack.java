/*
 * Receives the page number entered in the page popup, loads that page, mirrors it into etPageIndex
 * and pageIndex, then closes the popup held in activity.pagePopup.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.global.widget.SubmitCallBack;

final class PageNumberSubmitCallBack
  implements SubmitCallBack
{
  final ShowPagePopupClickListener clickListener;

  PageNumberSubmitCallBack(ShowPagePopupClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
  
  @Override
  public final void setSubmitListen(String pageNum)
  {
    // pageNum must hold an integer in decimal digits for parseInt to succeed.
    int i = Integer.parseInt(pageNum);
    // a page beyond the last one is clamped to the last page
    if (this.clickListener.activity.listResult != null && i > this.clickListener.activity.listResult.getPageCount())
    {
      // Example: with 5 pages, input 9 shows 5, sets pageIndex to 5 and loads page 5.
      this.clickListener.activity.etPageIndex.setText("" + this.clickListener.activity.listResult.getPageCount());
      this.clickListener.activity.pageIndex = this.clickListener.activity.listResult.getPageCount();
      this.clickListener.activity.loadPage(this.clickListener.activity.listResult.getPageCount());
      this.clickListener.activity.pagePopup.dismiss();
      return;
    }
    // With no listResult yet, or a page within range, the entered number is used unchanged; values
    // of zero or less pass through too.
    this.clickListener.activity.etPageIndex.setText(pageNum);
    this.clickListener.activity.loadPage(i);
    this.clickListener.activity.pageIndex = i;
    this.clickListener.activity.pagePopup.dismiss();
  }
}
