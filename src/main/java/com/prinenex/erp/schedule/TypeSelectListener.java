/*
 * Sets activity.searchMenuSecond to the bean at the chosen spinner position, so the next search
 * submit uses that bean's type as its status.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class TypeSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final DayManagementActivity activity;
  private final SearchMenuBean[] beans;

  TypeSelectListener(DayManagementActivity activity, SearchMenuBean[] beans)
  {
    this.activity = activity;
    this.beans = beans;
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // beans must match the spinner's items index for index.
    this.activity.searchMenuSecond = this.beans[position];
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}
}
