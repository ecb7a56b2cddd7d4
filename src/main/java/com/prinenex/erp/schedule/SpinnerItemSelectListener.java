/*
 * Keeps a SearchMenuBean's field value in step with its spinner: each selection copies the value
 * of the option at the chosen position into the bean.
 */
package com.prinenex.erp.schedule;

import android.view.View;
import android.widget.AdapterView;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class SpinnerItemSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final DayManagementMessageHandler handler;
  private final SearchMenuBean bean;
  private final OptionKeyValue[] values;

  SpinnerItemSelectListener(DayManagementMessageHandler handler, SearchMenuBean bean, OptionKeyValue[] values)
  {
    this.handler = handler;
    this.bean = bean;
    this.values = values;
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes values directly because the same array backs the spinner's adapter.
    // Example: picking the second option stores rows[1][0].
    this.bean.setFieldValue(this.values[position].getValue());
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}
}
