/*
 * Splash screen that gates start-up on privacy consent, records which web-bundle version is in
 * use, and after a two-second timer decides whether the X5 web core must be downloaded before
 * moving on. initData either shows the privacy dialog or calls init. init reads the bundled
 * manifest and any local one, points WebConfig at the local copy if it exists, and starts the
 * timer. Below Android Q without an X5 core, startTbsDownload shows a download dialog and SDK
 * listeners whose paths end in openMainActivity, except cancel, which exits the app.
 */
package com.prinenex.erp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.prinenex.erp.WelcomeActivity
import com.prinenex.erp.R
import com.prinenex.erp.app.PrineNexApp
import com.prinenex.work.base.BaseActivity
import common.AppUtils
import dialog.CancelClickListener
import dialog.ConfirmClickListener
import dialog.DownloadDialog
import dialog.PrivacyDialog
import files.AppFileUtils
import helper.DownloadHelper
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject
import prefs.AppPreferences
import prefs.AppPreferences as KeyValueStore
import logging.LogUtil as LogUtils
import web.WebConfig

/**
 * 起始页
 */
class LaunchPageActivity : BaseActivity() {
    /**
     * Set true by onDownloadProgress once the SDK reports progress above zero; onDownloaded then
     * returns early, leaving the move on to the SDK's install callback.
     */
    var isX5SelfDownload = false
    /**
     * Length of the splash timer in milliseconds, used as both the total and the tick interval.
     */
    private val SPLASH_DELAY: Long = 2000
    private var mDownloadTask: DownloadDialog? = null
    /**
     * fileName, fileUrl and versionCode go to DownloadDialog; versionCode comes back as version in
     * onDownloaded and is the value handed to installLocalTbsCore.
     */
    fun startTbsDownload(fileName: String?, fileUrl: String?, versionCode: Int) {
        mDownloadTask = DownloadDialog(this, fileName, fileUrl, versionCode, object : DownloadDialog.OnDownloadListener {
            // A failed download does not block start-up; the app continues without the X5 core.
            override fun onFailed(error: String) {
                openMainActivity()
            }

            override fun onDownloaded(path: String, version: Int) {
                LogUtils.w("TAG", "isX5SelfDownload== $isX5SelfDownload,   path==  $path")
                LogUtils.w("TAG", "isX5SelfDownload== " + isX5SelfDownload + ",   ==  " + File(path).exists())
                if (isX5SelfDownload) return
                //正式安装内核
                if (!QbSdk.isX5Core()) {
                    QbSdk.reset(PrineNexApp.instance)
                    QbSdk.installLocalTbsCore(PrineNexApp.instance, version, path)
                } else {
                    openMainActivity()
                }
            }
        })
        mDownloadTask?.show()

        //监听X5内核下载事件，可选，若不需要关闭该监听
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(downloadCode: Int) {
                LogUtils.w("TAG", "onDownloadFinished: $downloadCode")
            }

            override fun onInstallFinish(installCode: Int) {
                LogUtils.w("TAG", "onInstallFinished: $installCode")
                // Any install result moves on; the callback is routed through runOnUiThread
                // before starting the next activity.
                runOnUiThread { if (!isFinishing) openMainActivity() }
            }

            override fun onDownloadProgress(downloadProgress: Int) {
                // Recomputed on every progress event, so a later event reporting 0 clears the flag
                // again.
                isX5SelfDownload = downloadProgress > 0
                if (isX5SelfDownload) {
                    DownloadHelper.getInstance().bind(this@LaunchPageActivity)
                    runOnUiThread {
                        AppUtils.showProgress(
                            this@LaunchPageActivity,
                            downloadProgress.toDouble(), 2
                        )
                    }
                }
                LogUtils.w("TAG", "Core Downloading: $downloadProgress")
            }
        })
        // Set after show(); cancelling the download dismisses the dialog and exits the app instead
        // of opening the next screen.
        mDownloadTask?.onCancelListener = object : DownloadDialog.OnCancelListener {
            override fun onCancel() {
                mDownloadTask?.dismiss()
                AppUtils.exitApp()
            }
        }
    }

    /**
     * 开启主界面
     */
    fun openMainActivity() {
        val intent = Intent(this, WelcomeActivity::class.java)
        // Goes on to the program's start (auto-login or Login, then the grid); finish() keeps the
        // splash screen out of the back stack.
        intent.putExtra("url", "/home/login.html")
        startActivity(intent)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_lauch_page

    /**
     * Consent is stored under isPrivacy, and a missing value counts as false, so the dialog shows
     * on first launch. Its buttons wrap PrivacyAction with 4 and 7, and init() runs directly only
     * when consent is already stored.
     */
    override fun initData() {
        val preferences = AppPreferences.getPreferences(this)
        val isPrivacy = preferences.getBoolean("isPrivacy", false)
        if (!isPrivacy) {
            val builder = PrivacyDialog(this)
            builder.confirmButton.setOnClickListener(ConfirmClickListener(builder, PrivacyAction(this, 4)))
            builder.cancelButton.setOnClickListener(CancelClickListener(builder, PrivacyAction(this, 7)))
            builder.show()
        } else {
            init()
        }
    }

    fun init() {
        var assetsJson = ""
        try {
            // Reads the manifest bundled in assets; a read error is caught and ignored.
            resources.assets.open("H5966A37D/www/manifest.json").use { info ->
                val buffer = ByteArray(info.available())
                info.read(buffer)
                assetsJson = String(buffer, Charsets.UTF_8)
            }
        } catch (e: Exception) {
        }
        // The bundle's version name, for example "1.2.3", is stored as versionName only when no
        // local copy exists.
        val netVersionCode = JSONObject(assetsJson).getJSONObject("version").getString("name")
        netVersionCode.replace(".", "").toInt()
        val filePath: String =
            AppFileUtils.getAppPath(this@LaunchPageActivity, "H5966A37D", AppFileUtils.rootDir)

        //判断本地是否存在
        if (File("$filePath/manifest.json").exists()) {
            // A local manifest under the app path takes precedence: its version name is stored,
            // and WebConfig switches from assets to file URLs rooted at that directory, which
            // MainActivityManager copies into its baseUrl when it is built.
            val filePathAssets = "$filePath/manifest.json"
            var json = ""
            try {
                FileInputStream(filePathAssets).use { info ->
                    val buffer = ByteArray(info.available())
                    info.read(buffer)
                    json = String(buffer, Charsets.UTF_8)
                }
            } catch (e: Exception) {
            }
            val jsonObject = JSONObject(json)
            val name = jsonObject.getJSONObject("version").getString("name")
            name.replace(".", "").toInt()
            WebConfig.useAssets = false
            KeyValueStore.putString("versionName", name)
            WebConfig.baseUrl = "file://$filePath"
        } else {
            KeyValueStore.putString("versionName", netVersionCode)
        }
        // The tick interval equals the total, so onTick does nothing and onFinish runs once, after
        // 2000 ms.
        object : CountDownTimer(SPLASH_DELAY, SPLASH_DELAY) {

            override fun onFinish() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // The download is skipped when X5 is active or the stored tabX5Installed
                    // string parses as true; Boolean.valueOf is true only for "true" in any case,
                    // so a missing value counts as false.
                    if (!QbSdk.isX5Core() && !java.lang.Boolean.valueOf(
                            KeyValueStore.getInstance().getString("tabX5Installed")
                        )
                    ) {
                        val SUPPORTED_32_BIT_ABIS = Build.SUPPORTED_32_BIT_ABIS
                        val SUPPORTED_64_BIT_ABIS = Build.SUPPORTED_64_BIT_ABIS
                        // Joins the 32-bit and then the 64-bit ABIs with commas; i counts across
                        // both loops, so no comma leads, giving for example
                        // armeabi-v7a,armeabi,arm64-v8a.
                        val sb = StringBuffer()
                        var i = 0
                        for (ABI in SUPPORTED_32_BIT_ABIS) {
                            if (i > 0) sb.append("," + ABI) else sb.append(ABI)
                            i++
                        }
                        for (ABI in SUPPORTED_64_BIT_ABIS) {
                            if (i > 0) sb.append("," + ABI) else sb.append(ABI)
                            i++
                        }
                        // Substring search that checks arm64-v8a first. "armeabi" also matches
                        // inside armeabi-v7a, so a device listing only armeabi-v7a takes the
                        // second download, and any other ABI set goes straight on.
                        if (sb.indexOf("arm64-v8a") != -1) {
                            startTbsDownload("arm64-v8a-tbs.apk",
                                "https://tbs.imtt.qq.com/others/release/x5/tbs_core_046239_20230210162827_nolog_fs_obfs_arm64-v8a_release.tbs",
                                46239
                            )
                        } else if (sb.indexOf("arm64-v7a") != -1 || sb.indexOf("armeabi") != -1) {
                            startTbsDownload("armeabi-tbs.apk",
                                "https://tbs.imtt.qq.com/others/release/x5/tbs_core_046140_20220915161444_nolog_fs_obfs_armeabi_release.tbs",
                                46140
                            )
                        } else {
                            openMainActivity()
                        }
                    } else {
                        openMainActivity()
                    }
                } else {
                    openMainActivity()
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    override fun initView() {
    }

    override fun listener() {

    }
}
