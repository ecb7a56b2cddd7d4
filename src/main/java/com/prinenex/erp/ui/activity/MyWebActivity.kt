/*
 * Web screen whose page address comes from the url extra and whose right-hand button, titled 关闭,
 * closes it.
 */
package com.prinenex.erp.ui.activity

import android.content.Intent
import com.prinenex.work.base.BaseWebActivity

class MyWebActivity : BaseWebActivity() {
    /**
     * Each navigation starts a new MyWebActivity on top rather than loading the url in this one.
     */
    override fun navigateTo(url: String?) {
        val intent = Intent(this, MyWebActivity::class.java)
        intent.putExtra("url",url)
        startActivity(intent)
    }

    private lateinit var url: String

    override fun init() {
        url = intent.getStringExtra("url").toString()
        setSubTitle("关闭")
    }

    override fun onRightClick() {
        super.onRightClick()
        finish()
    }

    override fun listener() {

    }

    override fun getPageUrl(): String = url

}
