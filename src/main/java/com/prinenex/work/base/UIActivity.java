/*
 * Handles window setup and the reusable overlay views that BaseActivity builds on. onCreate
 * chooses the status bar mode and locks portrait before calling super, then stores the content
 * frame in mContentView, which every overlay method adds to or removes from. The loading, footer,
 * no-data and 404/500 views are inflated on first use and cached in fields. The 500 view runs a
 * three-second countdown that ends by opening the main screen. Touches outside the focused
 * EditText hide the soft keyboard.
 */
package com.prinenex.work.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenex.erp.global.utils.AndroidUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.widget.NavBarView;

import common.AppUtils;

import statusbar.StatusBarUtils;

/**
 *    desc   : 自定义 Activity 基类 - 具体的组件 View 初始化
 */
public abstract class UIActivity extends AppCompatActivity {
    /**
     * Set by BaseActivity after its layout search. When it is null, the margin calculations leave
     * out the title bar offset.
     */
    public NavBarView mNavBarView;
    ////////////////////////////////////////////////////////////////
    private View viewTail; //底部加载 View
    public View viewNotData; //没有数据的 View
    public View viewLoadings; //正在加载的动画 View
    public View view404, view500; //404 500 View
    private Dialog dialogLoading;//加载 Dialog
    private CountDownTimer countDownTimer;//500 倒计时
    public FrameLayout mContentView;//根布局
    /**
     * Null unless assigned; refresh handling in BaseActivity skips a null value.
     */
    public SmartRefreshLayout mySmartRefreshLayout = null;
    ////////////////////////////////////////////////////////////////
    //加载动画
    public void showLoadingAnim() {
        // Inflates and adds only when absent, so repeated calls never stack overlays; needs
        // mContentView from onCreate.
        if (viewLoadings == null) {
            viewLoadings = LayoutInflater.from(this).inflate(R.layout.loading_anim, null);
            mContentView.addView(viewLoadings);
        }
    }

    //隐藏加载动画
    public void hintLoadingAnim() {
        if (viewLoadings != null) {
            mContentView.removeView(viewLoadings);
            // Cleared so the next showLoadingAnim inflates a new view.
            viewLoadings = null;
        }
    }

    //刷新的 View
    public View getViewFooter(String text) {
        // The text is applied only when the view is first created; later calls return the cached
        // view with its first text, whatever is passed.
        if (viewTail == null) {
            //添加底部 View
            viewTail = LayoutInflater.from(this).inflate(R.layout.layout_tail, null);
            TextView tvTail = viewTail.findViewById(R.id.tvTail);
            if (!TextUtils.isEmpty(text)) {
                tvTail.setText(text);
            }
        }
        return viewTail;
    }

    //没有数据的 View
    public View getViewNotData(int topMargin, boolean isOriginal, final String text) {
        if (viewNotData == null) {
            //添加加载没有更多的 View
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With a title bar and isOriginal, the margin is 50 dp in px plus the status bar
            // height plus topMargin; e.g. density 3, a 72 px status bar and topMargin 0 give 150 +
            // 72 = 222 px. It is computed once, so later margins are ignored.
            if (mNavBarView != null && isOriginal) {
                lp.topMargin = AndroidUtil.dip2px(this, 50.0F) + mNavBarView.getStatusBarHeight() + topMargin;
            } else {
                lp.topMargin = topMargin;
            }
            viewNotData = LayoutInflater.from(this).inflate(R.layout.layout_not_data, null);
            viewNotData.setLayoutParams(lp);
        }
        // Unlike the margin, the text is updated on every call when non-empty.
        TextView tvNotData = viewNotData.findViewById(R.id.tvNotData);
        if (!TextUtils.isEmpty(text)) {
            tvNotData.setText(text);
        }
        return viewNotData;
    }

    //从获取错误的布局
    private View getErrorLayout(int layoutId, int topMargin) {
        // Inflates fresh on each call; loadFail caches the result.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        //有标题栏时，顶部留出标题栏和状态栏的高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mNavBarView != null) {
            lp.topMargin = AndroidUtil.dip2px(this, 50.0F) + mNavBarView.getStatusBarHeight() + topMargin;
        } else {
            lp.topMargin = topMargin;
        }
        view.setLayoutParams(lp);
        return view;
    }

    //加载失败的 view - 404 and 500
    public void loadFail(int errorCode, int topMargin, String msg) {
        switch (errorCode) {
            case 404:
                // The first call builds the view. Later calls take the cached one out before
                // adding it again so it is never attached twice, and their topMargin is not used.
                if (view404 == null) {
                    // 初始化 404 布局
                    view404 = getErrorLayout(R.layout.layout_404, topMargin);
                } else {
                    //重新加载，所以先去除重复的 item 错误布局
                    mContentView.removeView(view404);
                }
                TextView tv404 = view404.findViewById(R.id.tv404);
                if (!TextUtils.isEmpty(msg))
                    tv404.setText(msg);
                mContentView.addView(view404);
                break;
            case 500:
                if (view500 == null) {
                    // 初始化 500 布局
                    view500 = getErrorLayout(R.layout.layout_500, topMargin);
                } else {
                    //重新加载，所以先去除重复的 item 错误布局
                    mContentView.removeView(view500);
                }
                TextView tv500Timer = view500.findViewById(R.id.tv500Timer);
                TextView tv500Click = view500.findViewById(R.id.tv500Click);
                // Any earlier countdown is cancelled so only one timer can navigate.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs 3000 ms with 1000 ms ticks; integer division truncates, so 2950 ms
                // remaining shows 2.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int m = (int) (millisUntilFinished / 1000);
                        tv500Timer.setText(m + "");
                    }

                    @Override
                    public void onFinish() {
                        goMainActivity();
                    }
                };
                countDownTimer.start();
                // Tapping skips the wait and goes straight to the main screen.
                tv500Click.setOnClickListener(v -> goMainActivity());
                mContentView.addView(view500);
                break;
        }
    }

    //显示数据加载弹窗
    public void showRequestLoading() {
        if (dialogLoading == null) {
            dialogLoading = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.request_loading_anim, null);
            dialogLoading.setContentView(view);
            dialogLoading.setCanceledOnTouchOutside(false);
            // No dimming and a transparent window background, so only the animation shows.
            dialogLoading.getWindow().setDimAmount(0.0f);
            dialogLoading.getWindow().getDecorView().setBackgroundColor(0);
        }
        // Not shown while the activity is finishing or when already visible.
        if (!isFinishing() && dialogLoading != null && !dialogLoading.isShowing()) {
            dialogLoading.show();
        }
    }

    //隐藏数据加载弹窗
    public void hintRequestLoading() {
        if (dialogLoading != null) {
            // Dismissed but kept for reuse by the next showRequestLoading.
            dialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops the countdown so it cannot navigate after destroy.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //跳转主页面
    private void goMainActivity() {
        if (countDownTimer != null) {
            // Cancelled and cleared first, so the tap and the timer cannot both launch the screen.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Intent intent = new Intent();
        //定义启动 Flag（标记）
        //Intent.FLAG_ACTIVITY_CLEAR_TOP 如果要启动的 Activity，已经存在于当前
        // 任务栈中了，那么不会创建新的，而是会把任务栈中这个当前 Activity 之上
        // 的其他 Activity 杀掉。
        //Intent.FLAG_ACTIVITY_SINGLE_TOP 如果该 Activity 已在栈顶，则复用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //设置组件
        intent.setComponent(new ComponentName(this, "com.prinenex.work.ui.activity.MainActivity"));
        startActivity(intent);
        // Closes this screen after launching the main one.
        finish();
    }

    //点击屏幕空白区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only at ACTION_DOWN, and always passes the event on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    View v = this.getCurrentFocus();
                    if (isShouldHideKeyboard(v, ev)) {
                        hideKeyboard(v.getWindowToken());
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据 EditText 所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击
     * EditText 时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Focus outside an EditText never hides the keyboard. The strict comparisons treat a touch
        // exactly on the edge as outside. Example: a field at left 100 and 200 wide: rawX 150
        // keeps the keyboard, rawX 350 hides it.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void visibilityViewStub(ViewStub viewStub) {
        if (viewStub != null) viewStub.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 刘海屏设备使用透明状态栏，其余设备使用沉浸式状态栏
        if (AppUtils.isHuaweiNotch(this) || getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism") || AppUtils.isXiaomiNotch(this)) {
            //启动全面屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is drawn under the translucent status bar, with the light-status-bar flag
            // for dark icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Cutout modes exist only from API 28; older devices keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 刘海区不显示内容
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            }
            getWindow().setAttributes(lp);
        } else {
            //启动沉浸式
            // 设置页面全屏显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 设置页面延伸到刘海区显示
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);
            // Makes the status bar transparent over the fullscreen layout.
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        }
        //全局设置 Activity 屏幕竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window flags and orientation are set before super.onCreate; the content frame is looked
        // up afterwards, before the subclass calls setContentView.
        super.onCreate(savedInstanceState);
        //获取根布局
        mContentView = findViewById(android.R.id.content);
    }
}
