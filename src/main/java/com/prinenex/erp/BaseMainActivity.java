/*
 * Base activity that runs one fixed start-up sequence and offers shared dialog and progress
 * helpers. onCreate hides the title bar, caches the application as AppContext and registers the
 * activity with AppManager. It then calls the four abstract hooks in order: content view, views,
 * listeners, data. onDestroy removes the activity from AppManager again. showMessageDialog stores
 * a layout, icon and message in fields that onCreateDialog reads when the framework builds the
 * managed dialog for dialogId. onWindowFocusChanged records the top edge of the visible window
 * area in visibleTop.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erp.global.system.AppContext;
import com.prinenex.erp.global.system.AppManager;
import com.prinenex.erp.global.utils.StringsUtil;
import com.prinenex.erp.global.widget.ProgressDialog;

/**
 * Activity基类（独立软件盒子）
 */
public abstract class BaseMainActivity extends Activity {
    /**
     * 上下文
     */
    protected AppContext appContext;

    /**
     * 可视区域上边界
     */
    protected int visibleTop;
    /**
     * 进度框
     */
    protected ProgressDialog progressDialog;

    /** 初始化内容视图接口 */
    protected abstract void initContentView();

    /**
     * 弹出消息框
     *
     * @param iconId 图标Id
     * @param msg    消息内容
     */
    protected final void showMessageDialog(int iconId, String msg) {
        // The three fields must be set before showDialog, because onCreateDialog reads them.
        // Android caches managed dialogs per id, so onCreateDialog runs only on the first
        // showDialog for dialogId, and the values stored then shape that dialog.
        this.layoutResId = R.layout.dialog_message;
        this.iconResId = iconId;
        this.message = msg;
        showDialog(dialogId);
    }
    /**
     * 提示框
     *
     * @param textTitle           标题
     * @param textMessage         消息
     * @param textPositiveButton  确定
     * @param listenerPositive    确定按钮监听
     * @param textNegativeButton  取消
     * @param listenerNegative    取消按钮监听
     */
    protected final void showAlertDialog(String textTitle,
                                         String textMessage, String textPositiveButton,
                                         DialogInterface.OnClickListener listenerPositive,
                                         String textNegativeButton,
                                         DialogInterface.OnClickListener listenerNegative) {
        // An argument is added to the builder only when its text passes the hasText check. A
        // button also needs a non-null listener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (StringsUtil.hasText(textTitle)) {
            dialog.setTitle(textTitle);
        }

        if (StringsUtil.hasText(textMessage)) {
            dialog.setMessage(textMessage);
        }

        if (StringsUtil.hasText(textPositiveButton) && listenerPositive != null){
            dialog.setPositiveButton(textPositiveButton, listenerPositive);
        }

        if(StringsUtil.hasText(textNegativeButton) && listenerNegative != null){
            dialog.setNegativeButton(textNegativeButton, listenerNegative);
        }

        // If neither button passed its checks, the dialog has no buttons and can only be closed by
        // cancelling it, for example with back.
        dialog.show();
    }
    /** 初始化视图接口 */
    protected abstract void initViews();

    /** 初始化监听器接口 */
    protected abstract void initListeners();

    /** 初始化数据接口 */
    protected abstract void initData();

    /** 显示进度 */
    protected final void showProgress() {
        // Each call creates a new dialog and overwrites the field, so dismissProgress closes only
        // the one created most recently.
        progressDialog = ProgressDialog.createDialog(this);
        progressDialog.show();
    }

    /** 关闭进度 */
    protected final void dismissProgress() {
        // The null check covers a dismiss that comes before any showProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 布局ID
     */
    private int layoutResId;
    /**
     * 图标ID
     */
    private int iconResId;
    /**
     * 消息
     */
    private String message;
    /**
     * 消息框ID
     */
    protected final int dialogId = 17;

    /**
     * requestWindowFeature must run before any content view is set, so it precedes the
     * initContentView hook. appContext is assigned before the hooks so that any of them can use
     * it. initViews can only find views after initContentView has set the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取Context对象
        appContext = (AppContext) getApplication();
        // 将当前Activity添加到Activity管理中
        AppManager.getAppManager().addActivity(this);
        // 初始化内容视图
        initContentView();
        // 初始化视图
        initViews();
        // 初始化监听器
        initListeners();
        // 初始化数据
        initData();
    }
    /**
     * For dialogId, the dialog is built from the stored layout, with the message text, icon
     * background and a close button wired to DismissMainDialogListener. Any other id is passed to
     * the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // 重写此方法
        Dialog dialog = null;
        if (id == dialogId) {
            // The layout is inflated with a null parent because the dialog itself becomes its
            // container through setContentView.
            View dialogView = getLayoutInflater().inflate(layoutResId, null);
            Button closeDialogButton = (Button) dialogView.findViewById(R.id.dialog_message_btn);
            TextView messageText = (TextView) dialogView.findViewById(R.id.dialog_message_text);
            ImageView iconImage = (ImageView) dialogView.findViewById(R.id.dialog_message_icon);
            messageText.setText(message);
            iconImage.setBackgroundResource(iconResId);
            closeDialogButton.setOnClickListener(new DismissMainDialogListener(this));
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(dialogView);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
    /**
     * Deregistering here keeps AppManager's list of activities in step with the activities that
     * are still alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 将当前Activity移除Activity管理
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Only forwards to the superclass, which leaves subclasses free to override it.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * getWindowVisibleDisplayFrame fills rect with the part of the window not covered by system
     * decorations. If a status bar spans pixels 0 to 50, rect.top and visibleTop become 50.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        visibleTop = rect.top;
    }
}
