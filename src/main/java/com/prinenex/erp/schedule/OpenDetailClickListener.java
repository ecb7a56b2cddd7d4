/*
 * Opens the detail screen for one schedule entry on a tap, passing the entry id and date as the
 * extras DayManagerId and date. The permission flag is fixed at construction; without it only a
 * warning is shown.
 */
package com.prinenex.erp.schedule;

import android.content.Intent;
import android.view.View;

final class OpenDetailClickListener
  implements View.OnClickListener
{
  final DayManagementActivity activity;
  private String dayManagerId;
  private String date;
  private boolean hasPermission;

  public OpenDetailClickListener(DayManagementActivity activity, String dayManagerId, String date, boolean hasPermission)
  {
    this.activity = activity;
    this.dayManagerId = dayManagerId;
    this.date = date;
    this.hasPermission = hasPermission;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.hasPermission)
    {
      Intent intent = new Intent(this.activity, DayManagerDetailActivity.class);
      intent.putExtra("DayManagerId", this.dayManagerId);
      intent.putExtra("date", this.date);
      this.activity.startActivity(intent);
      // The return keeps the warning from showing after a permitted open.
      return;
    }
    DayManagementActivity.showWarning(this.activity, "您没有权限查看日程详情");
  }
}
