/*
 * Shows whether seven groups of app permissions are granted and opens the system's app-details
 * settings page when a row that is not granted is tapped. The list is rebuilt in onResume, so
 * coming back from the settings page shows the new state. Each row is one string of the form
 * "name:description:status", and both the click listener and PrivacyAdapter split it on ":" to
 * read its parts. The adapter field is lateinit, so initView must run before onResume and listener
 * touch it.
 */
package com.prinenex.erp.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinenex.erp.R
import com.prinenex.work.base.BaseActivity
import permission.PermissionRequest

/**
 * Each access calls findViewById again, and the !! throws if the current layout has no view with
 * this id.
 */
private val PrivacyActivity.rvPrivacy: RecyclerView get() = findViewById(R.id.rvPrivacy)!!

class PrivacyActivity : BaseActivity() {

    private lateinit var adapter: PrivacyAdapter

    companion object {
        val defaultFlag = 0
    }

    override fun getLayoutId() = R.layout.activity_privacy

    override fun initView() {
        // A vertical linear list, with the adapter created here; listener and onResume depend on
        // this assignment having happened.
        rvPrivacy.layoutManager = LinearLayoutManager(this)
        adapter = PrivacyAdapter()
        adapter.apply {
            rvPrivacy.adapter = this
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, not only once, because permissions may have changed in system
        // settings while this screen was hidden.
        val strList = mutableListOf<String>()
        // The Boolean from isGranted is appended as the text "true" or "false", which becomes
        // field 2 of the row string.
        val p1 =
            PermissionRequest.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The labels here use only the two ASCII colons as separators, so split(":") yields
        // exactly three parts, e.g. [name, description, "false"].
        strList.add("位置权限:根据您的位置更新及服务" + ":" + p1)
        val p2 = PermissionRequest.isGranted(this, Manifest.permission.RECORD_AUDIO)
        strList.add("语音（麦克风）权限:为您提供语音功能" + ":" + p2)
        val p3 = PermissionRequest.isGranted(this, Manifest.permission.CAMERA)
        strList.add("相机（摄像头）权限:实现您扫码、拍摄、身份识别" + ":" + p3)
        val p4 =
            PermissionRequest.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        strList.add("文件空间权限:实现您图片、视频、文件的读取、写入及上传" + ":" + p4)
        val p5 = PermissionRequest.isGranted(this, Manifest.permission.READ_CONTACTS)
        strList.add("通讯录权限:方便您查找联系人" + ":" + p5)
        val p6 = PermissionRequest.isGranted(this, Manifest.permission.POST_NOTIFICATIONS)
        strList.add("通知权限:方便您查看通知栏提示消息" + ":" + p6)
        val p7 = PermissionRequest.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)
        strList.add("悬浮窗权限:方便您点击并查看通知栏提示消息" + ":" + p7)
        // Replaces the whole list with the seven new rows instead of appending to the old ones.
        adapter.setNewInstance(strList)
    }

    override fun initData() {
    }

    override fun listener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as String
            val split = item.split(":")
            // Only rows whose status text is exactly "false" react to a tap; rows that are granted
            // do nothing.
            if (split[2] == "false") {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.parse("package:${this.packageName}")
                    )
                )
            }
        }
    }

    class PrivacyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_privacy_permission) {

        /**
         * Field 0 goes to the title and field 1 to the description, and "false" shows the
         * go-to-settings label while any other value shows the enabled label.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val split = item.split(":")
            holder.setText(R.id.tvPermission, split[0])
            holder.setText(R.id.tvContent, split[1])
            holder.setText(R.id.tvStatus, if (split[2] == "false") "去设置" else "已开启")
        }

    }
}
