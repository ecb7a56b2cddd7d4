/*
 * Swallows every touch on the view it is set on: onTouch returns true without acting, so the touch
 * goes no further.
 */
package com.prinenex.erp.schedule;

import android.view.MotionEvent;
import android.view.View;

final class DayConsumeTouchListener
  implements View.OnTouchListener
{
  final DayManagementActivity activity;

  DayConsumeTouchListener(DayManagementActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    return true;
  }
}
