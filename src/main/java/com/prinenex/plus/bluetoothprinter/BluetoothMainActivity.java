/*
 * Print preview screen for Bluetooth receipt printing. onCreate takes a JSON string from the
 * static transObject and parses it into PrinterDataBean rows. Each row becomes a picture or cell
 * bean shown in a ListView. The print button builds printer bytes with PrintOrderDataMaker on a
 * background thread and hands them to PrintQueue. BluetoothController reports adapter and pairing
 * state through the PrinterInterface callbacks, which set the device label, and EventBus delivers
 * device names and print messages. Paper width and copy count come from SPUtil preferences.
 */
package com.prinenex.plus.bluetoothprinter;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.prinenex.erp.R;
import com.prinenex.plus.eventbus.MessageEvent;
import com.prinenex.plus.printe.BluetoothController;
import com.prinenex.plus.printe.base.AppInfo;
import com.prinenex.plus.printe.bt.BluetoothActivity;
import com.prinenex.plus.printe.print.PrintMsgEvent;
import com.prinenex.plus.printe.print.PrintQueue;
import com.prinenex.plus.printe.util.ToastUtil;
import com.prinenex.plus.util.GsonCreater;
import com.prinenex.plus.util.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothMainActivity extends BluetoothActivity implements View.OnClickListener, BluetoothController.PrinterInterface{
    private ListView lv_print_preview;
    BluetoothController bluetoothController;
    private TextView tv_title,tv_bluetooth_name;
    private ImageButton bt_return, bt_printer,bt_printerSetting,bt_search_bluetooth;
    ArrayList<PrinterDataBean> printerDataList;
    PrintOneCellBean printOneCellBean;
    PrintTwoCellBean printTwoCellBean;
    PrintThreCellBean printThreCellBean;
    PrintFourCellBean printFourCellBean;
    /**
     * Mixed bean list shared by the preview adapter and by print; PrintOrderDataMaker writes
     * output only for PicBean and the one- to four-cell beans.
     */
    ArrayList printePreviewDataList=new ArrayList(); //需要打印的内容列表
    private PrintPriviewAdapter printPriviewAdapter;
    /**
     * Set by startActivity(context, printeData), or before the other launch, because onCreate
     * reads it; onDestroy clears it when the screen finishes.
     */
    public static TransObject transObject;
    /**
     * Copy count and paper width default to 1 and 58mm; they are read in onCreate and again in
     * every onResume.
     */
    private int printNum;
    private String printType;
    StringArrayBean stringArrayBean;
    PicBean picBean;
    String printContent;
    boolean mBtEnable = true;
    int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_main);
        setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimary));
        AppInfo.init(this);
        initView();
        //获取eventbus实例，注册观察者
        EventBus.getDefault().register(this);
        //取得数据并解析成对象数据

        printContent= transObject.getPrinteData();

        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds PrinterDataBean elements.
        Type type = new TypeToken<ArrayList<PrinterDataBean>>(){}.getType();
        printerDataList=GsonCreater.getGson().fromJson(printContent,type);
        //6.0以上需要动态申请定位权限
        if(Build.VERSION.SDK_INT >= 23) {
            // The request is asynchronous, so the setup below continues without waiting for the
            // user's answer.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_REQUEST_COARSE_LOCATION);
        }
        //初始化蓝牙控制器
        bluetoothController = new BluetoothController(this);
        //蓝牙绑定的状态回调接口
        bluetoothController.setPrinterInterface(this);
        //初始化需要打印的内容
        initPrintePreview(printerDataList);
        printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
        printNum = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);

    }
    /**
     * 初始化组件
     */
    private void initView(){
        initHeader();
        bt_search_bluetooth=(ImageButton)findViewById(R.id.bt_search_bluetooth);
        tv_bluetooth_name = (TextView)findViewById(R.id.tv_bluetooth_name);
        lv_print_preview=(ListView)findViewById(R.id.lv_print_preview);
        bt_search_bluetooth.setOnClickListener(this);
    }
    //头部元素初始化
    private void initHeader(){
        //绑定控件
        bt_return = (ImageButton)findViewById(R.id.bt_return);
        bt_printer = (ImageButton)findViewById(R.id.bt_printer);
        bt_printerSetting=(ImageButton)findViewById(R.id.bt_printersetting);
        tv_title = (TextView)findViewById(R.id.tv_title);
        //填充数据
        tv_title.setText("打印预览");
        //添加监听器
        bt_return.setOnClickListener(this);
        bt_printer.setOnClickListener(this);
        bt_printerSetting.setOnClickListener(this);
    }
    //对需要打印的数据对象，进行解析，并放在listview可显示的数据类型列表中
    private void initPrintePreview(ArrayList<PrinterDataBean> printerDataList ){
        // Rows are dispatched on dataType: byte becomes a PicBean, array a cell bean and string a
        // PrintOneCellBean, and any other type is skipped. Each row's toString() is parsed as JSON
        // again.
        for(int i=0;i<printerDataList.size();i++){
            String dataType=printerDataList.get(i).getDataType();
            if(dataType.equals("byte")){
               // The picture row is stored whole; its data string is turned into a bitmap only at
               // print time.
               picBean = GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), PicBean.class);
               printePreviewDataList.add( picBean);
                Log.d("wjp", picBean.toString());
            }
            else if(dataType.equals("array")){
                stringArrayBean=new StringArrayBean();
                String arrayData;
                ArrayList<PrintTextBean> printTextBeanArrayList;
                // An array row's data is itself a JSON list of cells, parsed a second time, and
                // its length picks the bean. For example, two cells give a PrintTwoCellBean with
                // both names and widths, while an empty list or more than four cells adds nothing.
                stringArrayBean= GsonCreater.getGson().fromJson(printerDataList.get(i).toString(), StringArrayBean.class);
                Log.d("wjp", "stringArrayBean == " + stringArrayBean.getData());
                arrayData=stringArrayBean.getData();
                Type type = new TypeToken<ArrayList<PrintTextBean>>(){}.getType();
                printTextBeanArrayList=GsonCreater.getGson().fromJson(arrayData,type);
                Log.d("wjp","printTextBeanArrayList == "+ printTextBeanArrayList.toString());
                if(printTextBeanArrayList.size()==1){
                    printOneCellBean=new PrintOneCellBean();
                    printOneCellBean.setData(printTextBeanArrayList.get(0).getCell());
                    // A one-cell row that comes from an array is never bold; string rows keep the
                    // bold flag from their own JSON.
                    printOneCellBean.setFontBlod(false);
                    printePreviewDataList.add(printOneCellBean);
                }
                if(printTextBeanArrayList.size()==2){
                    printTwoCellBean=new PrintTwoCellBean();
                    printTwoCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printTwoCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());
                    printTwoCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printTwoCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());
                    printePreviewDataList.add(printTwoCellBean);
                }
                if(printTextBeanArrayList.size()==3){
                    printThreCellBean=new PrintThreCellBean();
                    printThreCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printThreCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());
                    printThreCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printThreCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());
                    printThreCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printThreCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());
                    printePreviewDataList.add(printThreCellBean);
                }
                if(printTextBeanArrayList.size()==4){
                    printFourCellBean=new PrintFourCellBean();
                    printFourCellBean.setFirstCellName(printTextBeanArrayList.get(0).getCell());
                    printFourCellBean.setFirstCellWidth(printTextBeanArrayList.get(0).getWidth());
                    printFourCellBean.setSecondCellName(printTextBeanArrayList.get(1).getCell());
                    printFourCellBean.setSecondCellWidth(printTextBeanArrayList.get(1).getWidth());
                    printFourCellBean.setThirdCellName(printTextBeanArrayList.get(2).getCell());
                    printFourCellBean.setThirdCellWidth(printTextBeanArrayList.get(2).getWidth());
                    printFourCellBean.setFourthCellName(printTextBeanArrayList.get(3).getCell());
                    printFourCellBean.setFourthCellWidth(printTextBeanArrayList.get(3).getWidth());
                    printePreviewDataList.add(printFourCellBean);
                }
            }
            else if(dataType.equals("string")){
                printOneCellBean = GsonCreater.getGson().fromJson( printerDataList.get(i).toString(),PrintOneCellBean.class);
                printePreviewDataList.add(printOneCellBean);
            }
        }
        Log.d("wjp","printerDataList.size()=="+printerDataList.size());

        //绑定适配器,同时适配数据
        printPriviewAdapter=new PrintPriviewAdapter(this, printePreviewDataList);
        lv_print_preview.setAdapter(printPriviewAdapter);
    }


    @Override  //得到蓝牙实例
    protected void onStart() {
        super.onStart();
        // onStart always follows onCreate, so the controller built there exists here; initM runs
        // again each time the screen becomes visible.
        bluetoothController.initM();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reread here so that a width or copy count changed in the settings screen applies when
        // the user comes back.
        printType = SPUtil.getSP(this).getString(SPUtil.PRINT_TYPE, "58mm");
        printNum = SPUtil.getSP(this).getInt(SPUtil.PRINT_COPY_NUMS, 1);
    }

    /**
     * 点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            /**返回键*/
            case R.id.bt_return:
                finish();
                break;

            /**打印按钮*/
            case R.id.bt_printer:
                // An empty AppInfo.btName means no printer has been chosen, so nothing is printed.
                if(TextUtils.isEmpty(AppInfo.btName)){
                    ToastUtil.showToast(this,"请选择蓝牙打印机并连接...");
                }else {
                    /**判断Android手机蓝牙模块的状态 */
                    if(bluetoothController.getmAdapter().getState() == BluetoothAdapter.STATE_OFF){
                        // enable only asks the adapter to turn on; this tap doesn't print, and the
                        // user taps again once Bluetooth is on.
                        bluetoothController.getmAdapter().enable();
                    }else {

                        // Building the data, including bitmap conversion, runs off the UI thread;
                        // print uses printType and printNum as they stand when the thread runs.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                print(printePreviewDataList, printNum);
                            }
                        }).start();
                    }
                }
                break;

            /**设置按钮*/
            case R.id.bt_printersetting:
                PrintSettingActivity.startActivity(this);//跳转至打印设置页面
                break;

            /**蓝牙搜索按钮*/
            case R.id.bt_search_bluetooth:
                SearchBluetoothActivity.startActivity(this);
                break;
        }

    }

    /**
     * EventBus注解
     * 接收事件，当发布事件的函数调用了post()函数时，就会进入到该方法中，并获得消息
     * @param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBluetoothdeviceName(MessageEvent event){

        // MAIN mode delivers on the UI thread, so the label can be set whichever thread posted the
        // event.
        tv_bluetooth_name.setText(event.getMessage());
    }

    /**
     * EventBus注解
     * 在UI线程接收打印消息，类型为2时提示消息内容
     * PrintMsgEvent 为接受的msg类型
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event){

        // Events of any other type are ignored.
        if(event.type == 2){
            ToastUtil.showToast(this,event.msg);
        }
    }

    /**
     * 注销EventBus观察者并释放打印数据
     */
    @Override
    protected void onDestroy() {
        // The unregister below pairs with the register in onCreate; without it the bus would keep
        // a reference to the destroyed activity.
        super.onDestroy();
        //移除当前观察者注册
        EventBus.getDefault().unregister(this);
        // Drops the print data when the screen closes, so a new launch needs transObject set
        // again; a screen recreated after a rotation still reads it.
        if (isFinishing()) {
            transObject = null;
        }

    }


    /**
     * 接口回调
     */
    @Override
    public void NoBT(){

        // These four BluetoothController callbacks report adapter and pairing state by setting the
        // device label; this one also clears mBtEnable.
        tv_bluetooth_name.setText("该设备没有蓝牙模块");
        mBtEnable = false;
    }

    @Override
    public void BT_NoOpen() {
        tv_bluetooth_name.setText("蓝牙未打开");
    }

    @Override
    public void BT_NoBind() {
        tv_bluetooth_name.setText("无配对打印机");
    }

    @Override
    public void BT_Bind(String deviceName, String deviceAddress) {
        tv_bluetooth_name.setText(deviceName);
    }

    private void print(ArrayList printDataList, int PrintCopies){
        ArrayList printDataList_58mm = null;  //58mm数据
        ArrayList printDataList_80mm = null;  //80mm的数据

        // Any value other than 58mm, such as 80mm, takes the 80 mm path. Both paths pass 255 as
        // the height and queue the result, even when it is empty after a failure.
        if (printType.equals("58mm")){
            printDataList_58mm = (ArrayList) new PrintOrderDataMaker(
                    58,
                    255,
                    printDataList).getPrintData(
                    58,
                    PrintCopies);
            PrintQueue.getQueue(getApplicationContext()).add(printDataList_58mm);
        } else {
            printDataList_80mm = (ArrayList) new PrintOrderDataMaker(
                    80,
                    255,
                    printDataList).getPrintData(
                    80,
                    PrintCopies);
            PrintQueue.getQueue(getApplicationContext()).add(printDataList_80mm);
        }
    }


    /**
     * 跳转至打印页面
     * @param context
     */

   public static void startActivity(Context context, String printeData){
        // Each call replaces the previous print data. No new-task flag is added, so the context
        // must be an Activity.
        transObject = new TransObject();
        transObject.setPrinteData(printeData);
        Intent intent = new Intent(context, BluetoothMainActivity.class);
       context.startActivity(intent);
    }


    public static void startActivity(Context context){
        Intent intent = new Intent(context, BluetoothMainActivity.class);
        // The new-task flag lets a non-Activity context start the screen; this overload leaves
        // transObject as it is.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
