/*
 * Runs the search entered in the top menu panel, stores its filter in activity.whereColumn, then
 * closes the panel.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.EditText;

import com.prinenex.erp.global.utils.Utility;

final class SubmitSearchClickListener
  implements View.OnClickListener
{
  final DayManagementActivity activity;
  private final EditText inputText;

  SubmitSearchClickListener(DayManagementActivity activity, EditText inputText)
  {
    this.activity = activity;
    this.inputText = inputText;
  }
  
  @Override
  public final void onClick(View view)
  {
    String str = this.inputText.getText().toString();
    // Builds intro=<text>;status=<type>, each part passed through Utility.replaceSemicolonEqual.
    // For text abc and type 1 the raw parts are abc and 1. searchMenuSecond must be set before the
    // tap.
    this.activity.whereColumn = new StringBuffer("intro=").append(Utility.replaceSemicolonEqual(str)).append(";").append("status=").append(Utility.replaceSemicolonEqual(this.activity.searchMenuSecond.getType() + "")).toString();
    DayManagementActivity.search(this.activity, this.activity.whereColumn, "");
    this.activity.btnSearch.hideTopMenu();
  }
}
