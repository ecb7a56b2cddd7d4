/*
 * Turns messages from background work into screen changes for DayManagementActivity. Each message
 * first hides the progress indicator, then message.what picks the action. For codes 2 and 4 the
 * SearchMenuBean in message.obj decides by its type which of three slots (layoutFilter,
 * layoutSearch, layoutSort) gets the widget and which of searchMenuFirst, searchMenuSecond or
 * searchMenuThird keeps the bean, so a later message for the same slot replaces the earlier
 * widget.
 */
package com.prinenex.erp.schedule;

import com.prinenex.erp.R;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class DayManagementMessageHandler
  extends Handler
{
  final DayManagementActivity activity;

  DayManagementMessageHandler(DayManagementActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    // Progress is hidden for every code, unknown ones included, so a finished background task does
    // not leave the indicator showing.
    this.activity.hideProgress();
    // Code 0 shows the loaded list, -1 shows LoadListTask's error text, 2 installs a spinner and 4
    // installs the bean's text field. Any other code only hides progress.
    switch (message.what)
    {
    case 0: 
      DayManagementActivity.refreshList(this.activity);
      break;
    case -1: 
      Toast.makeText(this.activity, (String)message.obj, Toast.LENGTH_LONG).show();
      break;
    case 2: 
    {
      SearchMenuBean bean = (SearchMenuBean)message.obj;
      Spinner spinner = (Spinner)LayoutInflater.from(this.activity).inflate(R.layout.search_menu_spinner, null);
      // cachedResult must already hold rows when code 2 arrives; the row count sets the number of
      // options, so zero rows give an empty spinner.
      String[][] rows = this.activity.cachedResult.getRows();
      OptionKeyValue[] values = new OptionKeyValue[rows.length];
      // each row holds the value at index 0 and the key at index 1
      for (int i = 0; i < rows.length; i++)
      {
        OptionKeyValue value = new OptionKeyValue();
        value.setKey(rows[i][1]);
        value.setValue(rows[i][0]);
        values[i] = value;
      }
      ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, values);
      adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
      spinner.setAdapter(adapter);
      // Picking an option copies that row's value into the bean through SpinnerItemSelectListener,
      // which indexes the same values array.
      spinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this, bean, values));
      bean.setSpValue(spinner);
      // Type 0 goes to the filter slot, 1 to the search slot, 2 to the sort slot. Example: a type
      // 1 bean replaces what sits in layoutSearch and becomes searchMenuSecond, which
      // SubmitSearchClickListener later reads. Any other type leaves the spinner built but shown
      // nowhere.
      if (bean.getType() == 0)
      {
        this.activity.layoutFilter.removeAllViews();
        this.activity.layoutFilter.addView(bean.getSpValue());
        this.activity.searchMenuFirst = bean;
      }
      else if (bean.getType() == 1)
      {
        this.activity.layoutSearch.removeAllViews();
        this.activity.layoutSearch.addView(bean.getSpValue());
        this.activity.searchMenuSecond = bean;
      }
      else if (bean.getType() == 2)
      {
        this.activity.layoutSort.removeAllViews();
        this.activity.layoutSort.addView(bean.getSpValue());
        this.activity.searchMenuThird = bean;
      }
      break;
    }
    case 4: 
    {
      SearchMenuBean bean = (SearchMenuBean)message.obj;
      // Same slot choice as code 2, but the bean's ready-made text field is shown, so no adapter
      // is built and cachedResult is not read.
      if (bean.getType() == 0)
      {
        this.activity.layoutFilter.removeAllViews();
        this.activity.layoutFilter.addView(bean.getEtValue());
        this.activity.searchMenuFirst = bean;
      }
      else if (bean.getType() == 1)
      {
        this.activity.layoutSearch.removeAllViews();
        this.activity.layoutSearch.addView(bean.getEtValue());
        this.activity.searchMenuSecond = bean;
      }
      else if (bean.getType() == 2)
      {
        this.activity.layoutSort.removeAllViews();
        this.activity.layoutSort.addView(bean.getEtValue());
        this.activity.searchMenuThird = bean;
      }
      break;
    }
    default: 
      break;
    }
    super.handleMessage(message);
  }
}
