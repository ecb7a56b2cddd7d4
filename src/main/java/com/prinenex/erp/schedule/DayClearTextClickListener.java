/*
 * Click listener that clears the EditText given at construction, whichever view was clicked.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

final class DayClearTextClickListener
  implements View.OnClickListener
{
  final DayManagementActivity activity;
  private final EditText inputText;

  DayClearTextClickListener(DayManagementActivity activity, EditText inputText)
  {
    this.activity = activity;
    this.inputText = inputText;
  }
  
  @Override
  public final void onClick(View view)
  {
    // An empty string, not null, leaves the field showing no text.
    this.inputText.setText("");
  }
}
