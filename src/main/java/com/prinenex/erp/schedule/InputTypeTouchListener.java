package com.prinenex.erp.schedule;

import android.text.InputType;

import android.view.MotionEvent;
import android.view.View;

final class InputTypeTouchListener
  implements View.OnTouchListener
{
  final DayManagementActivity activity;

  InputTypeTouchListener(DayManagementActivity activity)
  {
    this.activity = activity;
  }
  
  // passes the touch on with the input type cleared so that no soft keyboard opens
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    int inputType = this.activity.etPageIndex.getInputType();
    this.activity.etPageIndex.setInputType(InputType.TYPE_NULL);
    this.activity.etPageIndex.onTouchEvent(event);
    this.activity.etPageIndex.setInputType(inputType);
    // The field's onTouchEvent was already called above. Returning true stops Android from
    // delivering the same event a second time.
    return true;
  }
}
