/*
 * Base for the app's screens. onCreate removes the title bar, records the screen size, registers
 * the activity with AppManager and calls the four abstract init steps in a fixed order. It also
 * provides a progress dialog, a message dialog that onCreateDialog builds from fields set by
 * showMessageDialog, and a statusBarHeight refreshed on each focus change for subclass layout
 * sums.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.global.system.AppConstants;
import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.system.AppManager;
import com.prinenex.erp.global.widget.ProgressDialog;

public abstract class BaseActivity extends Activity {
	
	/**
	 * 全局基础界面
	 */
	
	// 应用全局类
    public AppContext appContext;
    
    /**
     * 适配参数
     */
    // 状态栏高度
    protected int statusBarHeight;
    
    // 屏幕宽、高
    protected int screenWidth, screenHeight;
    
    /**
     * 对话框参数
     */
    // 对话框
    protected ProgressDialog progressDialog;
    
    // 消息对话框
    protected final int messageDialogId = 17;
    public String dialogTitle;
    protected String dialogMessage;
    protected int dialogIconId;
	/**
	 * Read by onCreateDialog, so showMessageDialog must set it before the message dialog is
	 * created.
	 */
	private int dialogLayoutId;
	
    protected final int secondDialogId = 18;
    
    /**
     * 需要重写的方法
     */
    // 初始化界面布局
    protected abstract void initLayout();
	
	// 初始化界面控件
	protected abstract void initViews();
	
	// 初始化控件事件处理方法
	protected abstract void initListeners();
	
	// 界面数据更新方法
	protected abstract void initData();
	
	/**
     * 显示消息对话框，使用固定的布局和图标
     */
    public final void showMessageDialog(int iconId, int titleId, String message, int dialogId){
    	// Only messageDialogId builds this layout. The close button removes the dialog, so each
    	// showDialog builds it again with this message.
    	dialogLayoutId = R.layout.message_dialog;
    	dialogIconId = R.drawable.message_dialog_icon;
    	// Kept in a field because onCreateDialog receives only the dialog id.
    	dialogMessage = message;
    	
    	showDialog(dialogId);
    }
    
    // 显示进度条
    public final void showProgress(){
    	// Each call replaces progressDialog, so hideProgress reaches only the most recent dialog.
    	progressDialog = ProgressDialog.createDialog(this);
    	progressDialog.show();
    }
    
    // 隐藏之前显示的进度条
    public final void hideProgress(){
    	// Does nothing when no dialog was created or it is already closed.
    	if(progressDialog != null && progressDialog.isShowing())
    		progressDialog.dismiss();
    }
    
    /**
     * 结束当前界面，返回主界面
     */
    protected final void finishToMain(){
    	// Tracked activities are finished first, then the main screen is started from this
    	// context.
    	AppManager.getAppManager().finishAllActivity();
    	startActivity(new Intent(this, MainActivity.class));
    }
    
    /**
     * 重载父类方法
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//设置系统参数
		Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // The screen size is also copied into static AppConstants fields.
        AppConstants.HIGHT=screenHeight;
		AppConstants.WEITH=screenWidth;
        appContext = (AppContext)getApplication();
        
        //添加activity到栈中
        AppManager.getAppManager().addActivity(this);
		
		// Views are looked up before listeners attach to them, and initData runs last with both in
		// place.
		initLayout();
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog = null;
		if(dialogId == messageDialogId){
			LayoutInflater inflator = getLayoutInflater();
			View dialogView = inflator.inflate(dialogLayoutId, null);
			Button confirmButton = (Button)dialogView.findViewById(R.id.dialog_ok);
			TextView messageView = (TextView)dialogView.findViewById(R.id.dialog_message);
			ImageView iconView = (ImageView)dialogView.findViewById(R.id.dialog_icon);
			
			// Text and icon come from the fields set just before showDialog.
			messageView.setText(dialogMessage);
			iconView.setBackgroundResource(dialogIconId);
			
			confirmButton.setOnClickListener(new DismissDialogListener(this));
			
			dialog =  new Dialog(this, R.style.s_dialog);
			dialog.setContentView(dialogView);
		} else {
			dialog = super.onCreateDialog(dialogId);
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//结束Activity，从栈中移除
		AppManager.getAppManager().finishActivity(this);
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		
		//获取状态栏高度，为进一步设置高度做准备
		Rect rect = new Rect();  
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);  
		// rect.top of the visible frame gives the status bar height. Subclasses call super first
		// so their layout sums use this fresh value.
		statusBarHeight = rect.top;
    }
}
