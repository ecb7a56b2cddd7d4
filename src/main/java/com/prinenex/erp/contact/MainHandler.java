/*
 * Applies results for ContactMainActivity. Every message first hides the progress indicator, then
 * the what code picks the update: 0 and 1 call showList with true and false, -1 toasts the String
 * in obj, 2 and 5 fill an option spinner, and 4 swaps the input view shown in one of three search
 * containers.
 */
package com.prinenex.erp.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinenex.erp.global.bean.client.OptionKeyValue;
import com.prinenex.erp.global.bean.client.SearchMenuBean;

final class MainHandler extends Handler {
	final ContactMainActivity activity;
	MainHandler(ContactMainActivity activity) {
		super();
		this.activity = activity;
		
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.hideProgress();
		switch (msg.what) {
		case -1:// 显示错误信息
			String message = (String) msg.obj;
			Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
			break;
		case 0:
			this.activity.showList(true);
			break;
		case 1:
			this.activity.showList(false);
			break;
		case 2:
			// Builds one option per birthdayResult row, with key from column 1 and value from
			// column 0; msg.obj passes through to addOptionSpinner unchanged.
			final String[][] menuBeans = activity.birthdayResult.getRows();
			final OptionKeyValue[] options = new OptionKeyValue[menuBeans.length];
			for (int i=0;i<menuBeans.length;i++) {
				OptionKeyValue option = new OptionKeyValue();
				option.setKey(menuBeans[i][1]);
				option.setValue(menuBeans[i][0]);
				options[i] = option;
			}
			this.activity.addOptionSpinner(msg.obj, options);
			break;
		// obj must be a SearchMenuBean. Its type picks the person (0), phone (1) or birthday (2)
		// container: the container's old views are replaced by the bean's input view, and the bean
		// becomes the selected menu of that kind. Any other type changes nothing.
		case 4:
			SearchMenuBean beanCtr = (SearchMenuBean) msg.obj;
			if(beanCtr.getType() == 0){
				this.activity.personSearchContainer.removeAllViews();
				this.activity.personSearchContainer.addView(beanCtr.getEtValue());
				this.activity.selectedPersonMenu = beanCtr;
			}else if(beanCtr.getType() == 1){
				this.activity.phoneSearchContainer.removeAllViews();
				this.activity.phoneSearchContainer.addView(beanCtr.getEtValue());
				this.activity.selectedPhoneMenu = beanCtr;
			}else if(beanCtr.getType() == 2){
				this.activity.birthdaySearchContainer.removeAllViews();
				this.activity.birthdaySearchContainer.addView(beanCtr.getEtValue());
				this.activity.selectedBirthdayMenu = beanCtr;
			}
			break;
		// Offers the fixed pair 男 and 女, each used as both key and value; the case then continues
		// into default, which only breaks.
		case 5:
			final OptionKeyValue[] catalogs = new OptionKeyValue[2];
			OptionKeyValue catalog = new OptionKeyValue();
			catalog.setKey("男");
			catalog.setValue("男");
			catalogs[0] = catalog;
			OptionKeyValue catalog2 = new OptionKeyValue();
			catalog2.setKey("女");
			catalog2.setValue("女");
			catalogs[1] = catalog2;
			
			this.activity.addOptionSpinner(msg.obj, catalogs);
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
