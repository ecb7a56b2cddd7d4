/*
 * Scans QR codes with the camera through a ZXingView and returns the decoded text to the caller as
 * the "scanResult" extra with RESULT_OK, then finishes. As another path, the user picks one image
 * from storage; it is decoded by a DecodeTask on the same view, either from an enlarged bitmap or
 * from the file path. The camera starts in onStart and stops in onStop. When the view reports a
 * dark scene, a tip is appended and the flashlight is switched on. flashlightOn and the flashlight
 * button's label are shared by that automatic path and the manual toggle in onClick.
 */
package com.prinenex.erp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.donkingliang.imageselector.ClipImageActivity
import com.donkingliang.imageselector.ImageSelectorActivity
import com.donkingliang.imageselector.entry.RequestConfig
import com.prinenex.erp.R
import com.prinenex.work.base.BaseActivity
import logging.LogUtil
import permission.PermissionCallback
import permission.PermissionRequest
import java.io.FileInputStream
import qrcode.DecodeTask

/**
 * Each of these looks the view up on every access; the !! throws if the layout lacks the id.
 */
private val ZxScanActivity.mZXingView: ZXingView get() = findViewById(R.id.mZXingView)!!
private val ZxScanActivity.tvPicCode: TextView get() = findViewById(R.id.tvPicCode)!!
private val ZxScanActivity.tvFlashlight: TextView get() = findViewById(R.id.tvFlashlight)!!

/**
 * ZxScanActivity：扫一扫
 *
 */
class ZxScanActivity : BaseActivity(), QRCodeView.Delegate {

    /**
     * Holds the bitmap decoded from a picked image. It is recycled either when a scan result
     * arrives or just before the file-path decode is used.
     */
    private var scanBitmap: Bitmap? = null
    /**
     * Tracks what the button label says, not the camera's real state; it is set by both the
     * dark-scene callback and the manual toggle.
     */
    private var flashlightOn = false
    /**
     * The same code is given to the selector config and to startActivityForResult, and compared in
     * onActivityResult, where a parameter of the same name forces the this.requestCode form.
     */
    private val requestCode = 666
    /**
     * Used as a marker inside the scan box tip, so it can be found again and cut off when the
     * scene gets brighter.
     */
    private val darkTipText = "\n环境过暗，请打开闪光灯"

    companion object {
        val defaultValue = 0
    }

    override fun getLayoutId() = R.layout.activity_zx_scan

    override fun initView() {
    }

    override fun initData() {
    }

    override fun listener() {
        // Routes the camera, brightness and result callbacks of the view to this activity.
        mZXingView.apply {
            setDelegate(this@ZxScanActivity)
        }

        setOnClickListener(tvPicCode)
        setOnClickListener(tvFlashlight)
    }

    override fun onScanQRCodeOpenCameraError() {//打开相机出错
        showToast("打开相机出错!")
    }

    /**
     * The contains checks make both branches idempotent. Repeated dark reports append the tip and
     * turn on the light only once, and a bright report leaves the flashlight and flashlightOn as
     * they are.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = mZXingView.scanBoxView.tipText
        if (isDark) {
            // 环境过暗
            if (!tipText.contains(darkTipText)) {
                mZXingView.scanBoxView.tipText = tipText + darkTipText
                flashlightOn = true
                tvFlashlight.text = "关闭闪光灯"
                mZXingView.openFlashlight()
            }
        } else {//环境-非过暗
            if (tipText.contains(darkTipText)) {
                // Cuts the marker and anything after it, e.g. "Scan" + marker becomes "Scan".
                mZXingView.scanBoxView.tipText =
                    tipText.substring(0, tipText.indexOf(darkTipText))
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Frees the picked image's bitmap before handling any result, whether the result came from
        // the camera or from the decode.
        if (scanBitmap != null && scanBitmap?.isRecycled == false) {
            scanBitmap?.recycle()
            scanBitmap = null
        }
        // Covers both null and "", and restarts spotting so the camera keeps scanning.
        if (TextUtils.isEmpty(result)) {
            showToast("识别失败,请重新识别")
            mZXingView.startSpot()
            return
        }
        vibrate()
        Intent().apply {
            putExtra("scanResult", result)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting restarts on every activity result, including cancelled picks and other request codes.
        mZXingView.startSpotAndShowRect()

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 获取选择器返回的数据
                val images = data.getStringArrayListExtra("select_result")
                for (i in images!!.indices) {
                    LogUtil.debug("FileSelectorTag", "iamge is" + images[i])
                }
                // Only the first selected path is used; the extra must be present and non-empty.
                val image = images[0]
                val fis: FileInputStream
                fis = FileInputStream(image)
                // use closes the stream after decoding, even if decodeStream throws.
                scanBitmap = fis.use { BitmapFactory.decodeStream(it) }
                val matrix = Matrix()
                // Doubles both sides, e.g. a 200×150 image becomes 400×300.
                matrix.postScale(2f, 2f)  //长和宽放大缩小的比例

                // Images under 300 px wide are enlarged and decoded from the bitmap, e.g. width
                // 250 becomes 500. Wider images are decoded from the file path, so their bitmap is
                // freed first.
                if (scanBitmap!!.width < 300) {
                    scanBitmap = if (scanBitmap == null) {
                        null
                    } else {
                        Bitmap.createBitmap(
                            scanBitmap!!,
                            0,
                            0,
                            scanBitmap!!.width,
                            scanBitmap!!.height,
                            matrix,
                            true
                        )
                    }
                    mZXingView?.apply {
                        // The task is started and then stored in the view's mProcessDataTask.
                        val task = DecodeTask(scanBitmap, this)
                        task.start()
                        mProcessDataTask = task
                    }
                } else {
                    if (scanBitmap != null && scanBitmap?.isRecycled == false) {
                        scanBitmap?.recycle()
                        scanBitmap = null
                    }
                    mZXingView?.apply {
                        val task = DecodeTask(image, this)
                        task.start()
                        mProcessDataTask = task
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On HTC devices below API 24, only the camera starts, after 20 ms; spotting does not start
        // on that path.
        if (Build.BRAND == "htc" && Build.VERSION.SDK_INT < 24) {
            // 延迟启动
            mZXingView.postDelayed({ mZXingView.startCamera() }, 20)
        } else {
            mZXingView.apply {
                // The normal path starts both the preview and spotting with the scan frame, which
                // onStop undoes by stopping the camera.
                startCamera()
                startSpotAndShowRect()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mZXingView.stopCamera()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view) {
            tvPicCode -> {
                // Picking an image needs both storage permissions. On denial, a toast is shown
                // only when onDenied gets true.
                PermissionRequest(this).apply {
                    permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    request(object : PermissionCallback {
                        override fun onDenied(dfi: Boolean) {
                            if (dfi) {
                                showToast("请打开文件读取权限")
                            }
                        }

                        override fun onGranted(list: List<String>?, isAll: Boolean) {
                            // Asks for a single image with no preview. Whether it opens
                            // ClipImageActivity or ImageSelectorActivity depends on isCrop, and
                            // both receive the config under "key_config".
                            RequestConfig().apply {
                                useCamera = false
                                canPreview = false
                                maxSelectCount = 1
                                isSingle = true
                                // Inside apply, the bare requestCode is the config's property, so
                                // the activity's value must be qualified.
                                requestCode = this@ZxScanActivity.requestCode
                                if (onlyTakePhoto) {
                                    useCamera = true
                                }
                                if (isCrop) {
                                    val intent = Intent(this@ZxScanActivity, ClipImageActivity::class.java)
                                    intent.putExtra("key_config", this)
                                    startActivityForResult(intent, this@ZxScanActivity.requestCode)
                                } else {
                                    val intent = Intent(this@ZxScanActivity, ImageSelectorActivity::class.java)
                                    intent.putExtra("key_config", this)
                                    startActivityForResult(intent, this@ZxScanActivity.requestCode)
                                }
                            }
                        }
                    })
                }
            }
            tvFlashlight -> {
                // Turns the light on and sets the label to the close text, the same way the
                // dark-scene path does.
                if (!flashlightOn) {
                    flashlightOn = true
                    tvFlashlight.text = "关闭闪光灯"
                    mZXingView.openFlashlight()
                } else {
                    flashlightOn = false
                    tvFlashlight.text = "打开闪光灯"
                    // The light is switched off only when the camera can use it. The flag and label
                    // change regardless.
                    mZXingView.closeFlashlight()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view's own teardown runs after the activity's.
        mZXingView.onDestroy()
    }

}
