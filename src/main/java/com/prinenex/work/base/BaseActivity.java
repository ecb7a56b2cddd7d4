/*
 * Runs a fixed creation sequence for each screen built on UIActivity. It registers the activity in
 * ActivityStack, inflates the subclass layout, attaches a lifecycle observer and finds the first
 * NavBarView in the content tree, then calls initView, listener and initData in that order. As a
 * RequestListener it hides the request dialog and ends any refresh on every result, and hands 404
 * and 500 failures to UIActivity's error layouts. Both onDestroy and the observer cancel requests
 * keyed by the weakly held activity, and finish clears this activity from ContextHolder and
 * ActivityStack before the platform finish runs.
 */
package com.prinenex.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.widget.NavBarView;
import com.prinenex.widget.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import statusbar.StatusBarUtils;

import request.RequestManager;

import titlebar.TitleBarAction;

import util.ToastUtils;
import util.ActivityStack;

import app.ContextProvider;

import callback.RequestListener;

import holder.ContextHolder;

/**
 *    desc   : 自定义 Activity 基类
 */
public abstract class BaseActivity extends UIActivity implements RequestListener, TitleBarAction, View.OnClickListener {
    /**
     * Progress dialog built by showDialog. It is non-null only while shown, which makes repeated
     * showDialog calls do nothing and closeDialog safe to call twice.
     */
    private Dialog dialog = null;
    //网络请求的 URL 标记
    private static final String REQUEST_URL_TAG = "http://www.appsite.example/";
    //网络请求声明周期管理 - 弱引用持有 Activity 对象
    public WeakReference<Activity> mActivities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // UIActivity.onCreate must run first: it sets the window flags and stores mContentView,
        // which the loading and error overlays add to.
        super.onCreate(savedInstanceState);
        //加入 Activity 栈
        ActivityStack.activities.add(this);
        //加载布局 - 子类 Activity 需要重写 getLayoutId 方法
        setContentView(getLayoutId());
        //添加生命周期观察者
        getLifecycle().addObserver(new BaseObserver());
        //引用 Activity 对象 - 弱持有方式，防止内存泄漏
        mActivities = new WeakReference<>(this);
        //获取标题栏布局，并设置标题点击事件
        mNavBarView = getTitleBarView();
        // The search needs the inflated layout, so it comes after setContentView; a layout without
        // a NavBarView leaves this null, and every title helper then does nothing.
        if (mNavBarView != null) mNavBarView.setTitleBarAction(this);
        // getSmartRefreshLayout returns this same field, so the value changes only if a subclass
        // overrides the getter to hand back its own refresh layout.
        mySmartRefreshLayout = getSmartRefreshLayout();
        // Views are set up before listeners are attached and data is loaded, so initData may
        // assume both are ready.
        initView();
        listener();
        initData();
    }

    //子类创建具体的 UI - 子类重写初始化布局
    public abstract void initView();

    //初始化监听器 - 子类重写设置监听器
    public abstract void listener();

    //子类初始化数据 - 子类重写初始化数据
    public abstract void initData();

    //子类创建 Activity 时引用的布局文件
    public abstract int getLayoutId();

    //统一设置所有 Activity 和 Fragment 标题栏的
    public void setTitle(String title) {
        // Does nothing on screens without a title bar.
        if (mNavBarView != null) {
            mNavBarView.setTvTitle(title);
        }
    }

    /**
     * Puts the text into the right-hand slot of the title bar.
     */
    public void setSubTitle(String title) {
        if (mNavBarView != null) {
            mNavBarView.setTvRight(title);
        }
    }

    //子类注册点击事件
    public void setOnClickListener(View view) {
        // Sends the view's clicks to this activity's onClick, which subclasses override.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /* 如果您需要处理点击事件，请在这里进行重写！*/
    }

    //吐丝代码
    public void showToast(String msg) {
        // Uses the context from ContextProvider rather than this activity.
        ToastUtils.show(ContextProvider.get(), msg);
    }

    //点击标题栏左侧按钮，关闭当前 Activity
    @Override
    public void onLeftClick() {
        // Goes through the overridden finish below, so the global references are cleared as well.
        finish();
    }

    @Override
    public void onRightClick() {
        /* 如果您需要处理点击事件，请在这里进行重写！*/
    }

    @Override
    public void onRightIconLeftClick() {
        /* 如果您需要处理点击事件，请在这里进行重写！*/
    }

    @Override
    public void onRightIconRightClick() {
        /* 如果您需要处理点击事件，请在这里进行重写！*/
    }


    //设置状态栏颜色
    public void setStatusBarColor(int statusColor, boolean fonts) {
        //statusColor 色值，可以是自定义的颜色值
        StatusBarUtils.setStatusBarColor(this, statusColor, fonts);
        //设置状态栏，即可根据设置的颜色改变
        if (mNavBarView != null) {
            // Keeps the title bar background the same colour as the status bar.
            mNavBarView.setBackgroundColor(statusColor);
        }
    }

    //获取标题栏布局
    private NavBarView getTitleBarView() {
        //获取根布局：这里设置 Activity 的标题，即通过根布局，遍历是否能获取到标题栏元素，目前因为只能获取一个标题栏元素，故不做集合处理
        return ergodicGetTitleBar((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Depth-first search in child index order. Each ViewGroup child is searched completely before
     * its next sibling, so the first NavBarView met in that order is returned, or null if there is
     * none. Example: content > LinearLayout > [NavBarView, ...] returns at depth two.
     */
    private NavBarView ergodicGetTitleBar(ViewGroup viewGroup) {
        //遍历根节点寻找标题元素
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof NavBarView) {
                //如果找到，则顺利退出
                return (NavBarView) view;
            }
            //如果当前的 view 不是标题栏，则判断是否为viewGroup，是的话则继续递归一层
            if (view instanceof ViewGroup) {
                NavBarView nav = ergodicGetTitleBar((ViewGroup) view);
                if (nav != null)
                    return nav;
            }
        }
        return null;
    }

    //获取刷新布局
    public SmartRefreshLayout getSmartRefreshLayout() {
        return mySmartRefreshLayout;
    }

    @Override
    public void onDestroy() {
        // 强制取消
        cancelRequest();
        // Dismisses the progress dialog before the window is torn down, then removes this activity
        // from the global stack.
        closeDialog();
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    //取消网络请求
    public void cancelRequest() {
        if (TextUtils.isEmpty(REQUEST_URL_TAG)) {
            return;
        }
        // Requests are cancelled by the activity object, fetched through the weak reference set in
        // onCreate.
        RequestManager.getInstance().cancel(mActivities.get());
    }

    @Override
    public void onSuccess(String url, String statusCode, String response) {
        // Both callbacks first clear the request dialog and any refresh or load-more, so the UI
        // never stays busy whatever the result.
        hintRequestLoading();
        finishRefresh(mySmartRefreshLayout);
    }

    @Override
    public void onFailed(String url, int code, String response) {
        hintRequestLoading();
        finishRefresh(mySmartRefreshLayout);
        // Only 404 and 500 show an error layout, with no extra top offset and the layout's default
        // text; 401 and every other code get only the cleanup above.
        switch (code) {
            case 401: //身份授权失败
                break;
            case 404: //页面请求错误
                loadFail(404, 0, "");
                break;
            case 500: //服务器错误
                loadFail(500, 0, "");
                break;
        }
    }

    /**
     * 刷新完成
     */
    public void finishRefresh(SmartRefreshLayout refreshLayout) {
        // The argument is null when the screen has no refresh layout. Both calls run, so whichever
        // of pull-to-refresh or load-more is in progress is ended.
        if (refreshLayout != null) {
            // 刷新完成，延迟最多 300 毫秒
            refreshLayout.finishRefresh();
            // 加载更多完成
            refreshLayout.finishLoadMore();
        }
    }

    /*
     * 代码得到的当前屏幕高度
     * */
    public int getScreenHeight() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }

    /*
     * 代码得到的当前屏幕宽度
     * */
    public int getScreenWidth() {
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Reads the density scale from the given context's window manager, for example 3.0 where one
     * dp is three pixels.
     */
    public float getScreenDensity(Context mContext) {
        /*
         * 获取屏幕的密度
         * */
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    public void showDialog(String message) {
        // A second call while the dialog is up is ignored, and the shown message stays unchanged.
        if (dialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
            // progress_dialog 中的 LinearLayout
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
            ImageView loadingView = (ImageView) view.findViewById(R.id.img);
            // 提示文字
            TextView progressText = (TextView) view.findViewById(R.id.tipTextView);
            // 加载动画
            loadingView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loadingrotate));
            progressText.setText(message);
            Dialog loadingDialog = new Dialog(this, R.style.loading_dialog);
            // Not cancelable, so back does not dismiss it; only closeDialog does.
            loadingDialog.setCancelable(false);
            // 设置布局
            loadingDialog.setContentView(layout,
                    new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = loadingDialog;
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next showDialog build a new dialog.
            dialog = null;
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms.
        vibrator.vibrate(200);
    }

    //返回上一个界面
    @Override
    public void finish() {
        //清除全局持有的当前 Activity 引用
        if (ContextHolder.instance == null) {
            // Double-checked lazy creation of the shared holder before its context is compared.
            synchronized (ContextHolder.class) {
                if (ContextHolder.instance == null) {
                    ContextHolder.instance = new ContextHolder(0);
                }
            }
        }
        ContextHolder holder = ContextHolder.instance;
        // The held context is cleared only when it is this activity, so finishing another screen
        // leaves that screen's reference in place.
        if ((Context) holder.context == this) {
            holder.context = null;
        }
        if (ActivityStack.activities.size() != 0) {
            Iterator<Activity> iterator = ActivityStack.activities.iterator();
            BaseActivity baseActivity = this;
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity != null) {
                    if (activity == baseActivity) {
                        ActivityStack.activities.remove(activity);
                        baseActivity = null;
                    }
                }
            }
        }
        // The platform finish runs only after the global references have been cleared.
        super.finish();
    }

    //监听手机系统内存
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    //处理生命周期
    public class BaseObserver implements LifecycleObserver {
        /* 销毁 */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Runs on the ON_DESTROY lifecycle event: removes the loading overlay and cancels
            // requests, in addition to the cancel in the activity's own onDestroy.
            hintLoadingAnim();
            cancelRequest();
        }

        /* 创建 */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            /* 如果需要开启子线程操作或者其它，请在这里进行重写！*/
        }

        /* 停止 */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        public void onStop() {
            /* 如果需要开启子线程操作或者其它，请在这里进行重写！*/
        }

        /* 暂停 */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            /* 如果需要开启子线程操作或者其它，请在这里进行重写！*/
        }

        /* 恢复 */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        public void onResume() {
            /* 如果需要开启子线程操作或者其它，请在这里进行重写！*/
        }
    }

}
