/*
 * Screen that only supplies the activity_bai_du_map layout; its view, data and listener hooks are
 * left empty.
 */
package com.prinenex.erp.ui.activity

import com.prinenex.erp.R
import com.prinenex.work.base.BaseActivity

/***
 * 百度定位
 */
class BaiDuMapActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_bai_du_map

    override fun initView() {

    }

    override fun initData() {

    }

    override fun listener() {

    }
}
