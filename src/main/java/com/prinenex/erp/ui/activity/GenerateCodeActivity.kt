/*
 * Screen that turns the text in etContent into a QR code, a QR code with the app icon, or a
 * barcode in two variants, and shows the bitmap in ivBits. Four buttons share onClick, which
 * checks the text first, then compares the clicked view with each button to pick the generator,
 * and sets the image from the generator's callback.
 */
package com.prinenex.erp.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.prinenex.erp.global.utils.AndroidUtil
import com.prinenex.erp.R
import com.prinenex.work.base.BaseActivity
import utils.CodeUtils

/**
 * 生成二维码、条形码
 */
class GenerateCodeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_generate_code

    override fun initView() {
    }

    override fun initData() {
    }

    /**
     * These four buttons are the views onClick compares against, so a new button needs both a line
     * here and a branch there.
     */
    override fun listener() {
        setOnClickListener(findViewById<TextView>(R.id.tvGenerateCode))
        setOnClickListener(findViewById<TextView>(R.id.tvGenerateCodeLogo))
        setOnClickListener(findViewById<TextView>(R.id.tvTXCode))
        setOnClickListener(findViewById<TextView>(R.id.tvTXCodeWords))
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Every click reads the field first; empty text shows the field's hint as a toast and
        // returns before any code is built, even for a view that no branch matches.
        val content = findViewById<EditText>(R.id.etContent).text.toString()
        if (TextUtils.isEmpty(content)) {
            showToast(findViewById<EditText>(R.id.etContent).hint.toString())
            return
        }
        // The value from AndroidUtil.dip2px(this, 200f) sizes every code: the QR side, the barcode width, and
        // half of it as the barcode height.
        val QR_WIDTH = AndroidUtil.dip2px(this, 200f)
        // Each branch looks its button up again and compares it with the clicked view; a view
        // matching none leaves ivBits unchanged.
        when (view) {
            findViewById<TextView>(R.id.tvGenerateCode) -> {// 生成二维码
                CodeUtils.createQRCode(content, QR_WIDTH, null) { bitmap ->
                    findViewById<ImageView>(R.id.ivBits).setImageBitmap(bitmap)
                }
            }
            findViewById<TextView>(R.id.tvGenerateCodeLogo) -> {// 生成带图标的二维码
                // Above API 21 the icon drawable is rendered into an ARGB_8888 bitmap at its
                // intrinsic size; otherwise the resource is decoded directly. Either bitmap is
                // passed as the logo argument, where the plain QR branch passes null.
                val bitmap = if (Build.VERSION.SDK_INT > 21) {
                    val drawable = getDrawable(R.mipmap.app_icon)!!
                    val bitmap =
                        Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                            Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                } else {
                    BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
                }
                CodeUtils.createQRCode(content, QR_WIDTH, bitmap) { result ->
                    findViewById<ImageView>(R.id.ivBits).setImageBitmap(result)
                }
            }
            findViewById<TextView>(R.id.tvTXCode) -> {// 生成不带提示语的条形码
                // The barcode is QR_WIDTH wide and half as high, so 600 px wide gives 300 px high;
                // this branch passes 0 as the last argument where the next one passes 40.
                CodeUtils.createBarCode(content, QR_WIDTH, QR_WIDTH / 2, 0) { bitmap ->
                    findViewById<ImageView>(R.id.ivBits).setImageBitmap(bitmap)
                }
            }
            findViewById<TextView>(R.id.tvTXCodeWords) -> {// 生成带提示语的条形码
                CodeUtils.createBarCode(content, QR_WIDTH, QR_WIDTH / 2, 40) { bitmap ->
                    findViewById<ImageView>(R.id.ivBits).setImageBitmap(bitmap)
                }
            }
        }
    }

}
