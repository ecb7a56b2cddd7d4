/*
 * Applies worker results to the month management screen and hides progress first for every
 * message. what -1 shows message.obj as a long toast, and what 0 asks the activity to show the
 * list result. what 2 and what 4 install a search field for the SearchMenuBean in message.obj: 2
 * builds a dropdown from activity.pendingResult, while 4 uses the bean's own text field. The
 * bean's type picks the panel and the activity field that keeps the bean: 0 uses secondaryPanel
 * and searchMenuOne, 1 uses tertiaryPanel and searchMenuTwo, and 2 uses footerLayout and
 * searchMenuThree.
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

final class MonthManagementHandler extends Handler {

    final MonthManagementActivity activity;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this handler
     * must be created on the thread that owns the views it changes.
     */
    MonthManagementHandler(MonthManagementActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        activity.hideProgress();
        switch (message.what) {
            case -1:
                Toast.makeText(activity, (String) message.obj, Toast.LENGTH_LONG).show();
                break;
            case 0:
                MonthManagementActivity.showListResult(activity);
                break;
            case 2: {
                SearchMenuBean menuBean = (SearchMenuBean) message.obj;
                Spinner spinner = (Spinner) LayoutInflater.from(activity).inflate(R.layout.search_menu_spinner, null);
                // activity.pendingResult must be set before this message arrives. Each pending row
                // becomes one option, with column 1 as key and column 0 as value, so the row
                // {"v","k"} gives key k and value v.
                String[][] rows = activity.pendingResult.getRows();
                OptionKeyValue[] optionItems = new OptionKeyValue[rows.length];
                for (int j = 0; j < rows.length; j++) {
                    OptionKeyValue option = new OptionKeyValue();
                    option.setKey(rows[j][1]);
                    option.setValue(rows[j][0]);
                    optionItems[j] = option;
                }

                ArrayAdapter<OptionKeyValue> adapter = new ArrayAdapter<>(activity, 0x1090008, optionItems);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                spinner.setAdapter(adapter);
                // The listener writes the chosen option's value back into this bean, so the bean
                // stored below tracks the current choice.
                spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, menuBean, optionItems));
                menuBean.setSpValue(spinner);
                // A type other than 0, 1 or 2 builds the spinner but places it nowhere and stores
                // no bean.
                if (menuBean.getType() == 0) {
                    // Clearing the panel first keeps one field per panel, so a repeated message
                    // replaces the old field instead of adding a second one.
                    activity.secondaryPanel.removeAllViews();
                    activity.secondaryPanel.addView(menuBean.getSpValue());
                    activity.searchMenuOne = menuBean;
                } else if (menuBean.getType() == 1) {
                    activity.tertiaryPanel.removeAllViews();
                    activity.tertiaryPanel.addView(menuBean.getSpValue());
                    activity.searchMenuTwo = menuBean;
                } else if (menuBean.getType() == 2) {
                    activity.footerLayout.removeAllViews();
                    activity.footerLayout.addView(menuBean.getSpValue());
                    activity.searchMenuThree = menuBean;
                }
                break;
            }
            case 4: {
                SearchMenuBean menuBean = (SearchMenuBean) message.obj;
                if (menuBean.getType() == 0) {
                    activity.secondaryPanel.removeAllViews();
                    activity.secondaryPanel.addView(menuBean.getEtValue());
                    activity.searchMenuOne = menuBean;
                } else if (menuBean.getType() == 1) {
                    activity.tertiaryPanel.removeAllViews();
                    activity.tertiaryPanel.addView(menuBean.getEtValue());
                    activity.searchMenuTwo = menuBean;
                } else if (menuBean.getType() == 2) {
                    activity.footerLayout.removeAllViews();
                    activity.footerLayout.addView(menuBean.getEtValue());
                    activity.searchMenuThree = menuBean;
                }
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
