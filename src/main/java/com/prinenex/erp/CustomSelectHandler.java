/*
 * Applies background results to the customer selection screen on the handler's thread, switching
 * on message.what after hiding the progress indicator. Code 0 shows the loaded list, and codes 1
 * and 3 show the text in obj as a toast. Code 2 builds a spinner from the option rows in
 * cachedResult, and code 4 places a bean's EditText. For codes 2 and 4, the bean's type (0, 1 or
 * 2) picks the first, second or third filter layout and the matching selectedMenu field.
 */
package com.prinenex.erp;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

@SuppressWarnings("rawtypes")
final class CustomSelectHandler extends Handler
{
  CustomSelectHandler(CustomSelectActivity customselectactivity)
  {
    activity = customselectactivity;
  }
  public final void handleMessage(Message message)
  {
    activity.hideProgress();
    switch (message.what)
    {
    default:
      break;
    case 0:
      CustomSelectActivity.showResult(activity);
      break;
    case 1:
      Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
      break;
    case 3:
      Toast.makeText(activity, (String)message.obj, Toast.LENGTH_LONG).show();
      break;
    case 4:
      // The sender has already built the EditText and stored it on the bean; this step only places
      // it.
      final SearchMenuBean etbean = (SearchMenuBean)message.obj;
      if(etbean.getType() == 0)
      {
        // Clearing the layout first leaves only this control in the slot. A bean of any other type
        // changes no layout and no selectedMenu.
        activity.firstFilterLayout.removeAllViews();
        activity.firstFilterLayout.addView(etbean.getEtValue());
        activity.selectedMenu1 = etbean;
      }else
      {
        if(etbean.getType() == 1)
        {
          activity.secondFilterLayout.removeAllViews();
          activity.secondFilterLayout.addView(etbean.getEtValue());
          activity.selectedMenu2 = etbean;
        }else
        if(etbean.getType() == 2)
        {
          activity.thirdFilterLayout.removeAllViews();
          activity.thirdFilterLayout.addView(etbean.getEtValue());
          activity.selectedMenu3 = etbean;
        }
      }
      break;
    case 2:
      final SearchMenuBean bean = (SearchMenuBean)message.obj;
      LayoutInflater inflater = LayoutInflater.from(activity);
      View item = inflater.inflate(R.layout.drop_item, null);
      Spinner spinner = (Spinner) item;
      // Reads the shared cachedResult, not message.obj, so the rows must be stored before message
      // 2 is sent, as OptionValuesLoader does.
      String[][] cursor =  activity.cachedResult.getRows();
      OptionKeyValue[] keyValues = new OptionKeyValue[cursor.length];
      OptionKeyValue keyValue;
      for(int i = 0; i < cursor.length; i++)
      {
        keyValue = new OptionKeyValue();
        // Column 1 becomes the key and column 0 the value, so the row {"7", "Retail"} gives key
        // "Retail" and value "7".
        keyValue.setKey(cursor[i][1]);
        keyValue.setValue(cursor[i][0]);
        keyValues[i] = keyValue;
      }
      ArrayAdapter adapter = new ArrayAdapter<OptionKeyValue>(activity,
          android.R.layout.simple_spinner_item,keyValues);
      adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
      spinner.setAdapter(adapter);
      // Each selection copies the chosen entry's value into the bean's field value, which is read
      // later when the search condition is built.
      spinner.setOnItemSelectedListener(new SearchSpinnerSelectListener(this, bean, keyValues));
      bean.setSpValue(spinner);
      if(bean.getType() == 0)
      {
        activity.firstFilterLayout.removeAllViews();
        activity.firstFilterLayout.addView(bean.getSpValue());
        activity.selectedMenu1 = bean;
      }else
      {
        if(bean.getType() == 1)
        {
          activity.secondFilterLayout.removeAllViews();
          activity.secondFilterLayout.addView(bean.getSpValue());
          activity.selectedMenu2 = bean;
        }else
        if(bean.getType() == 2)
        {
          activity.thirdFilterLayout.removeAllViews();
          activity.thirdFilterLayout.addView(bean.getSpValue());
          activity.selectedMenu3 = bean;
        }
      }
      break;
    }
    super.handleMessage(message);
  }
final CustomSelectActivity activity;
}
