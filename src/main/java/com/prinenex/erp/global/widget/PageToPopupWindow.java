/*
 * Popup with a page-number box and a button: a non-blank entry is passed as text to
 * SubmitCallBack.setSubmitListen, and a blank one shows a toast instead. The popup sizes itself to
 * its content and closes on a touch outside it.
 */
package com.prinenex.erp.global.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.prinenex.erp.R;

public class PageToPopupWindow extends PopupWindow {

	private View mView;

	public PageToPopupWindow(final Context context,
			final SubmitCallBack callBack) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.layout_page_footer_num, null);
		final EditText editText = (EditText) mView
				.findViewById(R.id.pageToNum_et);
		Button submitButton = (Button) mView.findViewById(R.id.pageToNum_btn);
		submitButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 输入不为空时传入页数
				if (!"".equals(editText.getText().toString().trim())) {

					callBack.setSubmitListen(editText.getText().toString());

				} else {
					Toast.makeText(context, "输入页数", Toast.LENGTH_LONG).show();
				}

			}
		});
		this.setContentView(mView);
		// 设置PopupWindow的View
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置PopupWindow的宽
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置PopupWindow的高
		this.setFocusable(true);// 设置PopupWindow可获得焦点
		this.setAnimationStyle(R.style.popuwindow_anim_top);// 设置PopupWindow的动画
		this.setOutsideTouchable(true);// 设置PopupWindow可点击区域之外
		this.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow的背景，这是为了设置可点击区域之外
	}

}
