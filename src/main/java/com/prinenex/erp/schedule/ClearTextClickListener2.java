package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener2
  implements View.OnClickListener
{
  final DayManagementActivity activity;
  private final EditText inputText;

  ClearTextClickListener2(DayManagementActivity activity, EditText inputText)
  {
    this.activity = activity;
    this.inputText = inputText;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.inputText.setText("");
  }
}
