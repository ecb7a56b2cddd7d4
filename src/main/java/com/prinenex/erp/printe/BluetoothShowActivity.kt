/*
 * Shows a preview of print data handed over through an intent binder and sends it to the saved
 * Bluetooth printer. initView copies the saved printer address and name into PrinterConstants,
 * binds the views and creates the data lists. initData then decodes the JSON into one or more row
 * groups, creates a BluetoothController with this activity as its callback, and builds the
 * preview. onStart reports the adapter and printer state through those callbacks. The search
 * button opens the device search screen, and the right-hand nav icon starts printing on a
 * background thread using the settings reread in onResume.
 */
package com.prinenex.erp.printe

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import binder.DataBinder as StringBinder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.prinenex.erp.R
import com.prinenex.erp.bluetoothprinter.PicBean
import com.prinenex.erp.bluetoothprinter.PrintOneCellBean
import com.prinenex.erp.bluetoothprinter.PrintSettingActivity
import com.prinenex.erp.bluetoothprinter.PrintTextBean
import com.prinenex.erp.bluetoothprinter.PrinterDataBean
import com.prinenex.widget.NavBarView
import com.prinenex.work.base.BaseActivity

import bluetooth.BluetoothPreferences
import image.BitmapUtils
import permission.PermissionCallback
import permission.PermissionRequest
import prefs.AppPreferences
import printer.PrinterConstants

import org.json.JSONArray

/**
 * 负责打印机连接与发送；打印参数在 [PrintSettingActivity]。
 */
class BluetoothShowActivity : BaseActivity(), BluetoothController.BluetoothCallback {
    /**
     * Keyed by view id and filled lazily by findCachedView. The init block creates it at
     * construction time, so the !! in findCachedView holds.
     */
    private var viewCache: MutableMap<Int, View>? = null
    private lateinit var bluetoothNameView: TextView
    private lateinit var searchButton: ImageButton
    private lateinit var previewContainer: LinearLayout
    /**
     * Holds one inner list per print group. Single-group input still lands here as one entry, so
     * both the preview and the print call always take the list of lists.
     */
    private lateinit var printerDataLists: ArrayList<ArrayList<PrinterDataBean>>
    /**
     * Filled only on the single-group path. It is reset to an empty list when parsing fails.
     */
    private lateinit var printerDataList: ArrayList<PrinterDataBean>
    /**
     * Raw JSON text taken from the "data" binder in initData.
     */
    private var printData: String? = null
    private var bluetoothHelper: BluetoothController? = null
    private var pageType: String? = null
    private var printType: String? = null
    /**
     * Read from the "print_copy_nums" setting, with a default of 1.
     */
    private var copyNums = 0
    /**
     * Set to 1 when the input is a list of groups and 0 for a single group.
     */
    private var arrayFormat = 0
    /**
     * Request code sent with the coarse location permission request in initData.
     */
    private var requestCode = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_bluetooth_show
    }

    /**
     * Must run before initData, because initData appends to the lists created at the end of this
     * method.
     */
    public override fun initView() {
        run {
            val model = Build.MODEL          // 获取手机型号
            val sdkversion = Build.VERSION.RELEASE // 获取手机版本号
        }

        run {
            val packageInfo: PackageInfo
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val dm: DisplayMetrics = resources.displayMetrics
        val width = dm.widthPixels
        // Copying the saved address and name into PrinterConstants lets onRightIconRightClick
        // check deviceName for the last chosen printer.
        val mDataBit = BluetoothPreferences.getSavedAddress(this)
        PrinterConstants.deviceAddress = mDataBit
        val mBluetoothName = BluetoothPreferences.getSavedName(this)
        PrinterConstants.deviceName = mBluetoothName
        previewContainer = findViewById<View>(R.id.ll_printer_preview_root) as LinearLayout
        searchButton = findViewById<View>(R.id.bt_search_bluetooth) as ImageButton
        bluetoothNameView = findViewById<View>(R.id.tv_bluetooth_name) as TextView
        // Taps on the search button are routed to onClick.
        setOnClickListener(searchButton)
        (findCachedView(R.id.nv_Bar) as NavBarView).setIvToRight(R.mipmap.ic_connect_to_bluetooth)
        (findCachedView(R.id.nv_Bar) as NavBarView).setIvToLeft(R.mipmap.ic_print_bluetooth_param)
        (findCachedView(R.id.nv_Bar) as NavBarView).setBarIsDark(true)
        printerDataLists = ArrayList()
        printerDataList = ArrayList()
    }

    /**
     * The launching intent must carry a binder under "data". This line sits outside the try, so a
     * missing extra is not caught.
     */
    public override fun initData() {
        val bundle = intent.extras
        val binder = bundle?.getBinder("data") as StringBinder
        printData = binder.value
        // On API 23 and later this asks for coarse location. It does not wait for the answer;
        // parsing continues at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                requestCode
            )
        }
        try {
            ArrayList<PrinterDataBean>()
            val jsonText = printData
            // "[[...]]" 为多组打印数据，否则为单组
            if (jsonText!!.startsWith("[[") && jsonText.endsWith("]]")) {
                arrayFormat = 1
                val jsonArray = JSONArray(jsonText)
                val total = jsonArray.length()
                var index = 0
                while (index < total) {
                    // Each element is read back as a JSON string, and Gson parses that string into
                    // its own list of PrinterDataBean.
                    val cell = jsonArray.optString(index)
                    val cellType = object : TypeToken<ArrayList<PrinterDataBean>>() {}.type
                    val cellRows: ArrayList<PrinterDataBean> = Gson().fromJson(cell, cellType)
                    printerDataLists.add(cellRows)
                    index++
                }
            } else {
                arrayFormat = 0
                val rowType = object : TypeToken<ArrayList<PrinterDataBean>>() {}.type
                printerDataList = Gson().fromJson(jsonText, rowType)
                printerDataLists.add(printerDataList)
            }
            // The controller is created only when parsing succeeds. After a parse failure
            // bluetoothHelper stays null, and onStart skips its status update.
            bluetoothHelper = BluetoothController(this)
            bluetoothHelper!!.callback = this
            // The preview is built before the settings are read, so it does not depend on paper
            // width or print type.
            buildPrintPreview(printerDataLists)
            pageType = AppPreferences.getPreferences(this).getString("page_type", "58mm")
            copyNums = AppPreferences.getPreferences(this).getInt("print_copy_nums", 1)
            printType = AppPreferences.getPreferences(this).getString("print_type", "esc")
        } catch (e: Exception) {
            // Any exception here (bad JSON, null text, an unparsable fontSize in the preview) ends
            // up in this block. Groups already added to printerDataLists stay there.
            printerDataList = ArrayList<PrinterDataBean>()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_search_bluetooth -> {
                val permissionRequest = PermissionRequest(this)
                // Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted before the search
                // screen opens with request code 1002. A denial does nothing.
                permissionRequest.permissions(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                permissionRequest.request(object : PermissionCallback {
                    override fun onGranted(
                        grantedList: MutableList<String?>,
                        isGranted: Boolean
                    ) {
                        if (isGranted) {
                            val getData = Intent(
                                this@BluetoothShowActivity,
                                SearchBluetoothActivity::class.java
                            )
                            startActivityForResult(getData, 1002)
                        }
                    }

                    override fun onDenied(isGranted: Boolean) {}
                })
            }
        }
    }

    /**
     * Only request 1002 is handled. The result code is not checked, so any returned intent sets
     * the label to its "name" extra.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1002 -> if (null != data) {
                val nameStr = data.getStringExtra("name")
                bluetoothNameView!!.text = nameStr
            }
        }
    }

    override fun listener() {
    }

    /**
     * Opens the print settings screen. Changes made there reach the fields through onResume when
     * this activity returns.
     */
    override fun onRightIconLeftClick() {
        PrintSettingActivity.startActivity(this)
    }

    /**
     * Printing needs a chosen printer name first. The adapter state is checked next.
     */
    override fun onRightIconRightClick() {
        if (TextUtils.isEmpty(PrinterConstants.deviceName)) {
            showToast("请选择蓝牙打印机并连接...")
            return
        }
        // When the adapter is off, the adapter is enabled only if BLUETOOTH_CONNECT is granted.
        // This tap never prints, so the user must tap again.
        if (bluetoothHelper!!.bluetoothAdapter!!.state == BluetoothAdapter.STATE_OFF) {
            showToast("蓝牙被关闭请打开...")
            val hasBtConnect = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) ==
                PackageManager.PERMISSION_GRANTED
            if (!hasBtConnect) {
                return
            } else {
                bluetoothHelper!!.bluetoothAdapter!!.enable()
            }
        } else {
            // All groups in printerDataLists go in a single connect call, together with the
            // current pageType, printType and copyNums.
            showToast("开始传输打印数据...")
            // The connection runs on a new thread, not the UI thread. It prints with the paper
            // width, type and copies read from the settings.
            Thread { BluetoothChannel.invoke(this).connect(printerDataLists, pageType, printType, copyNums) }.start()
        }
    }

    /**
     * Each row becomes one horizontal LinearLayout appended to previewContainer in order. Groups
     * follow one another with nothing between them, and the three LayoutParams objects are shared
     * by every view they are assigned to.
     */
    private fun buildPrintPreview(printLists:ArrayList<ArrayList<PrinterDataBean>>) {
        val printCount = printLists.size
        for (index in 0 until printCount) {
            val printList = printLists[index]
            val tableLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            val wrapLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            val weightLayout = LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            for (rowIndex in printList.indices) {
                val lineLayout = LinearLayout(this)
                lineLayout.layoutParams = tableLayout
                lineLayout.orientation = LinearLayout.HORIZONTAL
                // The padding values are raw pixels, not dp.
                lineLayout.setPadding(32, 0, 32, 8)
                lineLayout.setBackgroundColor(Color.WHITE)
                // A row whose dataType matches none of these branches adds no view.
                when (printList[rowIndex].dataType) {
                    "byte" -> {
                        // The row's toString() output is parsed again, this time as a PicBean.
                        picBean = Gson().fromJson(
                            printList[rowIndex].toString(),
                            PicBean::class.java
                        )
                        val image = ImageView(this)
                        image.layoutParams = wrapLayout
                        image.scaleType = ImageView.ScaleType.FIT_XY
                        val bitmap = BitmapUtils.toBitmap(picBean!!.data)
                        val displayMetrics = DisplayMetrics()
                        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                        val screenWidth = displayMetrics.widthPixels
                        var bitmapW = bitmap.width
                        var bitmapL = bitmap.height
                        // On a 540px screen, a 100px-wide bitmap (under 135) doubles in both
                        // sides, and a 600px one gets a width of 460 while its height stays
                        // unchanged. On a 1080px screen, only bitmaps up to 240px wide double.
                        if (screenWidth <= 600) {
                            if (bitmapW < screenWidth / 4) {
                                bitmapW *= 2
                                bitmapL *= 2
                            } else if (bitmapW >= screenWidth) {
                                bitmapW = screenWidth - 80
                            }
                        } else {
                            if (bitmapW <= 240) {
                                bitmapW *= 2
                                bitmapL *= 2
                            }
                        }
                        val layoutParams = LinearLayout.LayoutParams(bitmapW, bitmapL)
                        image.layoutParams = layoutParams
                        image.setImageBitmap(bitmap)
                        lineLayout.addView(image)
                        previewContainer!!.addView(lineLayout)
                    }

                    "array" -> {
                        val cellType = object : TypeToken<ArrayList<PrintTextBean>>() {}.type
                        // Each PrintTextBean cell gets an equal weight, so a row with three cells
                        // gives each cell a third of the width.
                        var list: ArrayList<PrintTextBean> = Gson().fromJson(printList[rowIndex].data, cellType)
                        val size = list.size
                        for (i in 0 until size) {
                            val textView = TextView(this)
                            textView.layoutParams = weightLayout
                            textView.textSize = 8f
                            textView.text = list[i].cell
                            lineLayout.addView(textView)
                        }
                        previewContainer.addView(lineLayout)
                    }

                    "string" -> {
                        // Bold rows may be centered. Other rows keep the default gravity.
                        printOneCellBean = Gson().fromJson(
                            printList[rowIndex].toString(),
                            PrintOneCellBean::class.java
                        )
                        val textView = TextView(this)
                        textView.setTextColor(Color.parseColor("#FF5C5C5C"))
                        textView.layoutParams = tableLayout
                        if (printOneCellBean!!.isFontBlod) {
                            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16f
                            )
                            // A bold row is centered only if fontSize parses to 25 or more. An
                            // empty fontSize stays 0 and aligns left, and a non-numeric value
                            // throws to initData's catch.
                            var fontsize = 0f
                            if (!TextUtils.isEmpty(printOneCellBean!!.fontSize)) fontsize = printOneCellBean!!.fontSize.toFloat()
                            if (fontsize != 0f && fontsize >= 25f) {
                                textView.gravity = Gravity.CENTER_HORIZONTAL
                            } else {
                                textView.gravity = Gravity.LEFT
                            }
                        } else {
                            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                14f
                            )
                        }
                        // This final call replaces the 16 or 14 set above, so every string row
                        // previews at 8dp. The branch still decides typeface and gravity.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                        var text = printOneCellBean!!.data
                        // When the text contains a newline, its last character is dropped. For
                        // example, "Total\n" becomes "Total", and text of length 2 or less becomes
                        // empty.
                        if (text.contains("\n")) {
                            text = if (text.length > 2) text.substring(0, text.length - 1) else ""
                        }
                        textView.text = text
                        lineLayout.addView(textView)
                        previewContainer!!.addView(lineLayout)
                    }
                }
            }
        }
    }

    /**
     * Both fields are reassigned for each row in buildPrintPreview and are only read there.
     */
    private lateinit var picBean: PicBean
    private lateinit var printOneCellBean: PrintOneCellBean
    /**
     * The BluetoothController callbacks only change the label text.
     */
    override fun showNoBluetoothModule() {
        bluetoothNameView!!.text = "该设备没有蓝牙模块"
    }

    override fun showBluetoothOff() {
        bluetoothNameView!!.text = "蓝牙未打开"
    }

    override fun showDeviceName(deviceName: String?) {
        bluetoothNameView!!.text = deviceName
    }

    override fun showUnpairedPrinter() {
        bluetoothNameView!!.text = "无配对打印机"
    }

    /**
     * Rereads the same keys and defaults as initData, so values changed in PrintSettingActivity
     * apply to the next print.
     */
    override fun onResume() {
        super.onResume()
        pageType = AppPreferences.getPreferences(this).getString("page_type", "58mm")
        copyNums = AppPreferences.getPreferences(this).getInt("print_copy_nums", 1)
        printType = AppPreferences.getPreferences(this).getString("print_type", "esc")
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * This is skipped while bluetoothHelper is null. If the adapter is enabled or off, the label
     * shows the saved printer name, or the unpaired message when no address is saved. Any other
     * adapter state shows the "off" text.
     */
    override fun onStart() {
        super.onStart()
        if (bluetoothHelper != null) {
            if (bluetoothHelper!!.bluetoothAdapter == null) {
                bluetoothHelper!!.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            }
            if (bluetoothHelper!!.bluetoothAdapter == null) {
                bluetoothHelper!!.callback.showNoBluetoothModule()
            } else {
                if (bluetoothHelper!!.bluetoothAdapter!!.isEnabled ||
                    bluetoothHelper!!.bluetoothAdapter!!.state == BluetoothAdapter.STATE_OFF) {
                    if (TextUtils.isEmpty(BluetoothPreferences.getSavedAddress(bluetoothHelper!!.context))) {
                        bluetoothHelper!!.callback.showUnpairedPrinter()
                    } else {
                        val deviceName = BluetoothPreferences.getSavedName(bluetoothHelper!!.context)
                        bluetoothHelper!!.callback.showDeviceName(deviceName)
                    }
                }else {
                    bluetoothHelper!!.callback.showBluetoothOff()
                }
            }
        }
    }

    /**
     * The first lookup for an id goes through findViewById. A null result is not cached, so later
     * calls try again.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache!!
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) cache[id] = view
        }
        return view
    }

    companion object {
        private val DEFAULT_FLAG = 0
    }

    /**
     * This runs at construction, before any lifecycle method, so the cache exists for initView's
     * nav bar lookups.
     */
    init {
        viewCache = LinkedHashMap<Int, View>()
    }
}
