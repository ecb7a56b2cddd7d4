/*
 * Title-less window built from dialog_activity, holding a message text and a close button that
 * DialogCloseListener handles.
 */
package com.prinenex.erp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 对话框(独立软件盒子)
 */
public class DialogActivity extends Activity {
    /**
     * 提示框信息
     */
    private TextView messageText;
    /**
     * 关闭按钮
     */
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activity);
        // 获取页面控件
        messageText = (TextView) findViewById(R.id.dialog_activity_text);
        closeButton = (Button) findViewById(R.id.dialog_activity_btn);
        // 添加监听器
        closeButton.setOnClickListener(new DialogCloseListener(this));
    }
}
