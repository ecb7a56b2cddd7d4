/*
 * Form field shown as a button that opens PersonSelectActivity for a result with
 * TREE_REQUEST_CODE, passing this field's key and indexi. The button text shows the chosen name,
 * while value holds the chosen id. The TreeData passed to either constructor goes into the static
 * mTreeData, so the most recently built instance replaces it for all of them. getWatchResult only
 * checks that the button text or the name is non-empty.
 */
package com.prinenex.erp.global.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.prinenex.erp.global.bean.client.TreeData;
import com.prinenex.erp.global.bean.client.Watch;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.schedule.PersonSelectActivity;

public class PersonTreeBean extends EditBaseField implements EditBaseField.DataWatcher {
	public static final int TREE_REQUEST_CODE = 170;
	public static TreeData mTreeData;
	private Button btn;
	private String initText = "";
	private String srId;
	/**
	 * This field hides the inherited value, so getValue and setValue here read and write this
	 * copy.
	 */
	private String value;
	private String initValue;
	public PersonTreeBean(String srId, int utype, boolean nnull, String key,
			String name, String label, TreeData treeData, Context context) {
		super(nnull, utype, key, name, label, context);
		// The context must be an Activity, because it is cast here and used for
		// startActivityForResult.
		final Activity act = (Activity)context;
		btn = new Button(context);
		btn.setWidth(AppContext.screenWidth*2/3);//按钮为屏幕宽度的2/3
		mTreeData = treeData;
		
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(act,PersonSelectActivity.class);
				intent.putExtra("key", PersonTreeBean.this.getKey());
				intent.putExtra("indexi", PersonTreeBean.this.getIndexi());
				act.startActivityForResult(intent,TREE_REQUEST_CODE);
			}
		});
		this.value = "";
		this.initValue = "";
		this.srId = srId;
	}

	public PersonTreeBean(boolean readonly, String srId, int utype,
			boolean nnull, String key, String name, String value,
			TreeData treeData, String text, String label, Activity act) {
		this(srId,utype,nnull,key,name,label,treeData,act);
		if(StringsUtil.hasText(value)){
			this.value = value;
			this.initValue = value;
			this.initText = text;
			setText(text);
		}
		else {
			// With no starting value the id becomes "0", but initValue stays "", so a later clean
			// sets value to "" rather than "0".
			this.value = "0";
		}
		btn.setEnabled(!readonly);
	}
	@Override
	public void clean() {
		btn.setText(initText);
		this.setValue(initValue);
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public View getView() {
		return btn;
	}

	@Override
	public Watch getWatchResult(String key, String name, String label) {
		Watch result = null;
		Log.i("test","-------------watch----------------->>>>>"+label+"====="+name);
		Watch watch = new Watch();
		watch.setKey(key);
		watch.setName(name);
		// Returns null, meaning pass, when the field is optional and both texts are empty; no
		// format check follows in any case.
		if(nnull || StringsUtil.hasText(btn.getText().toString()) || StringsUtil.hasText(name)){
			if (!StringsUtil.hasText(btn.getText().toString())
					&& !StringsUtil.hasText(name)) {
				watch.setFailText(label + "不能为空");
				watch.setPass(false);
				result = watch;
			}
		}

		return result;
	}

	public void setReadOnly() {
		btn.setEnabled(false);
	}

	public void setText(String tree) {
		btn.setText(tree);
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

}
