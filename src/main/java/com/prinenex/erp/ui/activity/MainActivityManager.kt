/*
 * Abstract base for the main screen. It hosts web pages in a container of WebViews wired to a
 * JavaScript bridge and implements that bridge's callbacks, most of them as empty hooks. initView
 * sets up two transitions, the container, a ScanManager, a PollingState and then the first
 * WebView, and initData loads the page named by the url extra into it. Each WebView from
 * createWebView becomes the current webView and registers this activity as WebConfig.jsCallback.
 * Pages are found again and removed by their tag, and finishing the activity also stops the
 * polling service.
 */
package com.prinenex.erp.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Intent
import android.device.ScanManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import binder.DataBinder
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.tencent.smtt.sdk.WebView
import com.prinenex.erp.R
import com.prinenex.erp.app.PrineNexApp
import com.prinenex.erp.components.service.PollingService
import com.prinenex.erp.printe.BluetoothShowActivity
import com.prinenex.erp.widget.MyWebView
import com.prinenex.work.base.BaseActivity
import common.DataCache
import com.prinenex.erp.components.service.PollingState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionCallback
import permission.PermissionRequest as PermissionHelper
import utils.ServiceUtils
import web.AppJsBridge
import web.JsCallback
import web.WebConfig

abstract class MainActivityManager : BaseActivity(), JsCallback, QRCodeView.Delegate {

    //baseWebView
    private lateinit var baseWebView: WebView

    //获取扫码枪
    private lateinit var scanManager: ScanManager

    //动画过渡类
    lateinit var layoutTransition: LayoutTransition
    /**
     * Both of its animators keep translationX at 0 and last 10 ms, so views switch with no visible
     * slide.
     */
    lateinit var layoutTransitionMain: LayoutTransition

    var pollingState: PollingState? = null
    var contentContainer: FrameLayout? = null
    var scanView: ZXingView? = null
    var loadingView: TextView? = null
    var webView: MyWebView? = null

    var pendingCount = 0
    //声明js名称
    var jsInterfaceName = "prineNexWeb"

    private val baseWebViewList = ArrayList<WebView>()

    //页面基础地址
    var baseUrl = WebConfig.baseUrl

    private val requestCodeScan = 10001
    private val requestCodeCamera = 10002
    private val requestCodeBluetooth = 10003
    var pendingValue: String = ""

    /**
     * Registered at construction, since Activity Result launchers must be registered before the
     * activity starts; every WebView receives it through setResultLauncher, and its results are
     * ignored.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }
    }

    /**
     * Visibility is read on the calling thread and the hide is posted through runOnUiThread, so
     * calls that arrive off the UI thread still change the views there.
     */
    fun hideOverlays() {
        // 隐藏扫码界面
        if (scanView?.visibility == View.VISIBLE) {
            runOnUiThread {
                scanView?.visibility = View.GONE
            }
        }
        // 隐藏加载界面
        if (loadingView?.visibility == View.VISIBLE) {
            runOnUiThread {
                loadingView?.visibility = View.GONE
            }
        }

    }

    // 基础WebView创建方法
    fun createWebView(): MyWebView {
        // Each call replaces webView and resets WebConfig.jsCallback to this activity, so webView
        // refers to the most recently created page, not necessarily the one on top.
        return MyWebView(this).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val jsBridge = AppJsBridge(this@MainActivityManager, this)
            jsBridge.callback = this@MainActivityManager
            // Pages reach the bridge as window.prineNexWeb; changing jsInterfaceName affects only
            // WebViews created afterwards.
            addJavascriptInterface(jsBridge, jsInterfaceName)
            setResultLauncher(intentLauncher)
            webView = this
            WebConfig.jsCallback = this@MainActivityManager
            setBackgroundColor(Color.TRANSPARENT)
            background.alpha = 0
        }
    }

    // 新增URL处理方法
    fun resolveUrl(rawUrl: String): String {
        // A value starting with http is returned unchanged; anything else is appended to baseUrl,
        // so /home/login.html becomes baseUrl followed by that path. baseUrl is copied from
        // WebConfig when this object is built.
        return if (rawUrl.startsWith("http") || rawUrl.startsWith("https")) {
            rawUrl
        } else {
            baseUrl + rawUrl
        }
    }

    // 新增Tab页面判断方法
    fun isTabPage(url: String): Boolean {
        // Exact match against six paths, so a full URL or a path with a query string never counts
        // as a tab page.
        return url == "/newhome/newindex.html" || url == "/newhome/navigation.html" ||
                url == "/newhome/notice.html" || url == "/newhome/statistic.html" ||
                url == "/home/login.html" || url == "/newhome/me.html"
    }

    final override fun getLayoutId(): Int = R.layout.activity_main

    final override fun initView() {
        //设置状态栏
        setStatusBarColor(Color.parseColor("#075387"), false)
        // Storage permission is requested only when pages come from local files rather than
        // assets, and the empty callback ignores the outcome.
        if (!WebConfig.useAssets) {
            val permissionHelper = PermissionHelper(this)
            permissionHelper.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionHelper.request(object : PermissionCallback {})
        }
        // 动画过渡类
        layoutTransition = LayoutTransition()
        val transAnimatorIn: Animator =
            ObjectAnimator.ofFloat(null, "translationX", 0f, resources.displayMetrics.widthPixels.toFloat()).setDuration(500)
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, transAnimatorIn)//消失时的动画
        val transAnimatorOut: Animator =
            ObjectAnimator.ofFloat(null, "translationX", resources.displayMetrics.widthPixels.toFloat(), 0f).setDuration(500)
        layoutTransition.setAnimator(LayoutTransition.APPEARING, transAnimatorOut)//进入时的动画

        // 动画过渡类
        layoutTransitionMain = LayoutTransition()
        val transAnimatorIn2: Animator =
            ObjectAnimator.ofFloat(null, "translationX", 0f, 0f).setDuration(10)
        layoutTransitionMain.setAnimator(LayoutTransition.DISAPPEARING, transAnimatorIn2)//消失时的动画
        val transAnimatorOut2: Animator =
            ObjectAnimator.ofFloat(null, "translationX", 0f, 0f).setDuration(10)
        layoutTransitionMain.setAnimator(LayoutTransition.APPEARING, transAnimatorOut2)//进入时的动画
        contentContainer = findViewById(R.id.content_container)
        scanManager = ScanManager()
        pollingState = PollingState(this)
        // 创建并添加主WebView
        baseWebView = createWebView()
        contentContainer?.addView(baseWebView)
    }

    final override fun initData() {
        // 获取传递的URL参数
        val url = intent.getStringExtra("url")
        // Seeds the shared DataCache with a login entry, a JSON object with an id field, before
        // the first page loads.
        val data = DataCache.getInstance()
        val login = JSONObject()
        try {
            login.put("id", "")
        } catch (e: JSONException) {
        }
        data.map.put("login", login.toString())
        baseWebView.loadUrl(resolveUrl(url.toString()))
        // Tagging the view with the raw url lets closeWindowById find it by the same string.
        webView?.tag = url
    }

    /**
     * 高拍仪扫描
     */
    override fun scanDocument(mWebView: WebView, params: JSONArray) {}

    override fun controlCamera() {}

    /**
     * 打印
     */
    final override fun print(mWebView: WebView, params: JSONArray) {
        // The second element of params is the text to print; it reaches BluetoothShowActivity
        // wrapped in a DataBinder under the key data.
        val parameter = params.optString(1)
        // 这里是需要打印的文字
        val intent = Intent(this, BluetoothShowActivity::class.java)
        val bundle = Bundle()
        bundle.putBinder("data", DataBinder(parameter))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * On the UI thread, removes the first container child whose tag equals windowId; an unknown id
     * removes nothing.
     */
    fun closeWindowById(windowId: String) {
        runOnUiThread {
            contentContainer?.findViewWithTag<View>(windowId)?.let { contentContainer?.removeView(it) }
        }
    }

    /**
     * 打印小票
     */
    override fun printTicket(mWebView: WebView, params: JSONArray) {
    }

    /**
     * 拉取PDA信息
     */
    override fun getPdaInfo(webView: WebView, callbackId: String, jsonObject: JSONObject) {

    }

    /**
     * 微信配图转正文
     */
    final override fun convertImageToText(value: String, functionName: String) {

    }

    /**
     * 摄像头拍摄
     */
    override fun takePhoto() {


    }

    /**
     * 蓝牙扫描
     */
    override fun scanBluetooth(webView: WebView, callbackId: String, jsonObject: JSONObject) {
    }

    /**
     * 网络检测
     */
    override fun checkNetwork(webView: WebView, callbackId: String) {

    }

    /**
     * 视频录制
     */
    override fun recordVideo(quality: Int) {
    }

    /**
     * 打开输入密码
     */
    override fun openPasswordInput() {

    }

    /**
     * 关闭输入密码
     */
    override fun closePasswordInput() {

    }

    /**
     * 重新连接
     */
    override fun reconnect(callbackId: String) {

    }

    /**
     * 二维码扫描
     */
    override fun scanQRCode(webView: WebView, callbackId: String) {}

    /**
     * 快递识别面单
     */
    override fun recognizeExpressBill(webView: WebView, callbackId: String) {}

    /**
     * Valid only after initView, because baseWebView is lateinit and throws if read before it is
     * set.
     */
    fun getBaseWebView(): WebView = baseWebView

    /**
     * Valid only after initView, because scanManager is lateinit and throws if read before it is
     * set.
     */
    fun getScanManager(): ScanManager = scanManager

    override fun closeWindow(windowId: String) {}

    /**
     * Activity跳转
     */
    override fun openActivity(mWebView: WebView, params: JSONArray) {}

    override fun refreshPage() {}

    override fun invokeAction(webView: WebView, params: JSONArray) {}

    /**
     * 返回ScanType字符串
     *
     * @return
     */
    override fun getScanType(): String = ""

    /**
     * 返回小票打印信息
     *
     * @return
     */
    override fun getPrintInfo(): String = ""

    /**
     * 关闭所有页面
     *
     */
    override fun closeAllPages() {

    }

    /***
     * 强行刷新二维码扫码
     */
    override fun refreshScan() {

    }

    // 启动轮询服务，如果服务未运行则启动
    fun startPollingService() {
        // Starts the service only when pollingState.canStart() is true and PollingService is not already
        // running; isRunning is set right after startService.
        pollingState?.let {
            if (it.canStart() && !ServiceUtils.isServiceRunning("com.prinenex.erp.components.service.PollingService", PrineNexApp.instance)) {
                val context = PrineNexApp.instance
                val intent = Intent(context, PollingService::class.java)
                intent.action = "com.prinenex.plus.TimerService"
                context.startService(intent)
                PollingService.isRunning = true
            }
        }
    }

    /**
     * The polling service is stopped before the activity finishes.
     */
    final override fun finish() {
        PollingService.stopPollingService(PrineNexApp.instance)
        super.finish()
    }

    inner class AppLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onBack() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onFont() {
            throw NullPointerException()
        }

    }


}
