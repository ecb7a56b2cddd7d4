/*
 * Loading dialog built from a fixed style and layout, with one shared static instance that
 * createDialog sets and the lifecycle callbacks keep in step. onStop clears the shared slot when
 * it holds this dialog and marks the dialog released; onStart puts a released dialog back when the
 * slot is empty. Focus changes start the frame animation on the shared instance's loading image,
 * and setMessage writes into its message view, so both act on the shared instance rather than on
 * the receiver.
 */
package com.prinenex.erp.global.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.R;

	public class ProgressDialog extends Dialog {
	
	/**
	 * Last dialog made by createDialog; null while that dialog is stopped, until it starts again.
	 */
	private static ProgressDialog customProgressDialog = null;

	private boolean released = false;

	public ProgressDialog(Context context) {
		super(context);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressDialog createDialog(Context context) {
		customProgressDialog = new ProgressDialog(context,
				R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.custom_progress_dlag_sp);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
       
		return customProgressDialog;
		}

	@Override
	protected void onStart() {
		super.onStart();
		if (released && customProgressDialog == null) {
			customProgressDialog = this;
		}
		released = false;
	}

	@Override
	protected void onStop() {
		if (customProgressDialog == this) {
			customProgressDialog = null;
			released = true;
		}
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Returns early when no dialog is registered, such as after onStop, so no view lookup is
		// tried.
		if (customProgressDialog == null){
			return;
		}
		
		ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		}

	/**
	 * 
	 * [Summary] 
	 *       setTitile 标题           
	 * @param strTitle
	 * @return
	 *
	 */
	public ProgressDialog setTitile(String strTitle){
		
		return customProgressDialog;
	}
	
	
	/**
	 * 
	 * [Summary] 
	 *       setMessage 提示内容           
	 * @param strMessage
	 * @return
	 *
	 */
	public ProgressDialog setMessage(String strMessage){
		// Needs createDialog to have run and the shared dialog to be registered; only a missing
		// text view is tolerated.
		TextView tvMsg = (TextView) customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
		
		if (tvMsg != null){
			tvMsg.setText(strMessage);
		}

		return customProgressDialog;
	}
}
