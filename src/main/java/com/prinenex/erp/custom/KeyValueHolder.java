/*
 * Holds the row TextView that KeyValueAdapter stores in each view's tag.
 */
package com.prinenex.erp.custom;

import android.widget.TextView;

//保存内部项的各元素控件
 final class KeyValueHolder {
	final KeyValueAdapter owner;
	KeyValueHolder(KeyValueAdapter owner) {
		this.owner = owner;
   }
	TextView textView;
}
