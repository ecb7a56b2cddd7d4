/*
 * Starts the activity class given at construction and passes the id as a string extra under the
 * given key, where the detail screen can read it back.
 */
package com.prinenex.erp.global.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 
 * @Description 点击进入具体项目
 */
public class ToDetailByIdClickListener implements View.OnClickListener {

	private String id;

	private String key;
	private Context context;
	private Class<?> cls;

	public ToDetailByIdClickListener(String id, String key, Context context,
			Class<?> cls) {
		super();
		this.id = id;
		this.key = key;
		this.context = context;
		this.cls = cls;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(key, id);
		context.startActivity(intent);

	}

}
