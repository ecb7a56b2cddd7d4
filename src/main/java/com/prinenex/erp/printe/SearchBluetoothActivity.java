/*
 * Lets the user search for Bluetooth devices, pair with one, connect it as the printer, and then
 * return its name to the calling screen. initView sets up two lists, one for bonded devices and
 * one for devices not yet bonded, registers this activity as the BluetoothController callback and
 * starts discovery. The callback methods then update the status text and both lists as devices are
 * found and bonds change. Tapping a bonded device calls connectDevice, tapping an unbonded one
 * starts pairing, and a finished bond also leads to connectDevice. connectDevice stores the device
 * address and name in BluetoothPreferences, and onStart and the status-text click read them back.
 */
package com.prinenex.erp.printe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenex.erp.R;
import com.prinenex.erp.bluetoothprinter.SearchBtMatchedAdapter;
import com.prinenex.erp.bluetoothprinter.SearchBtUnMatchedAdapter;
import com.prinenex.widget.NavBarView;

import printer.PrinterConnector;
import printer.PrinterConstants;
import printerservice.PrinterConnection;
import bluetooth.BluetoothPreferences;
import common.AppUtils;
import compat.PermissionUtils;

import java.lang.reflect.Method;
import java.util.Set;

public class SearchBluetoothActivity extends BluetoothActivity implements AdapterView.OnItemClickListener,
        BluetoothController.BluetoothCallback {

    public BluetoothAdapter bluetoothAdapter;
    /**
     * Request code sent with the location permission request in initView.
     */
    public int requestCode = 2;
    public ListView matchedListView;
    public ListView unmatchedListView;
    public TextView statusText;
    public SearchBtMatchedAdapter matchedAdapter;
    public SearchBtUnMatchedAdapter unmatchedAdapter;
    public NavBarView navBar;
    public BluetoothController bluetoothController;

    @Override
    public int getLayoutId() {
        return 2131492905;
    }

    @Override
    public void initView() {
        navBar = (NavBarView) findViewById(R.id.nav_bar);
        navBar.setBarIsDark(true);
        navBar.setIvToRight(2131230865);

        matchedListView = findViewById(R.id.lv_matched);
        unmatchedListView = findViewById(R.id.lv_unmatched);
        statusText = (TextView) findViewById(R.id.tv_status);

        // Runtime permissions only exist from API 23, so older versions skip the request;
        // discovery below starts without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permission = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            requestPermissions(permission, requestCode);
        }

        // The callback must be set here because onStart calls controller.callback directly and
        // does not check it for null.
        bluetoothController = new BluetoothController(this);
        bluetoothController.callback = this;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        matchedAdapter = new SearchBtMatchedAdapter(SearchBluetoothActivity.this, null);
        unmatchedAdapter = new SearchBtUnMatchedAdapter(SearchBluetoothActivity.this, null);

        matchedListView.setAdapter(matchedAdapter);
        unmatchedListView.setAdapter(unmatchedAdapter);

        // Discovery starts before the click listeners are attached, so results can arrive before
        // taps are handled.
        startDiscovery();
        matchedListView.setOnItemClickListener(this);
        unmatchedListView.setOnItemClickListener(this);
        // The status text also acts as the finish button; its clicks go to onClick.
        statusText.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void listener() {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_status) {
            // The launching intent is sent back as the result. "name" is the device last tapped
            // (connectDevice saved it); with none saved the caller still gets RESULT_OK, but
            // without a name.
            Intent returnIntent = getIntent();
            String name = BluetoothPreferences.getSavedName(this);
            if (!TextUtils.isEmpty(name)) {
                returnIntent.putExtra("name", name);
            }
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early only when both adapters are missing; if just one exists, the branch below
        // still reads from the other.
        if (matchedAdapter == null && unmatchedAdapter == null) {
            return;
        }

        // The two lists are told apart by comparing the adapter object itself, so any tap not on
        // the matched list is treated as a tap on the unmatched list.
        Adapter adapter = parent.getAdapter();
        if (adapter == matchedAdapter) { // 当前已绑定设备
            BluetoothDevice bluetoothDevice = matchedAdapter.getItem(position);
            // A tapped device in the bonded list is connected only if the system still reports it
            // as bonded; otherwise the tap does nothing.
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                connectDevice(bluetoothDevice);
            }
        } else { // 未绑定设备
            BluetoothDevice bluetoothDevice = unmatchedAdapter.getItem(position);
            try {
                if (bluetoothAdapter != null) {
                    // Discovery is stopped before bonding or connecting because a running scan
                    // slows both down.
                    bluetoothAdapter.cancelDiscovery();
                }
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    connectDevice(bluetoothDevice);
                } else {
                    // createBond is called through reflection and returns before pairing ends; the
                    // outcome arrives later through onBondStateChanged, which connects the device
                    // on BOND_BONDED.
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(bluetoothDevice);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String name = bluetoothDevice.getName();
                BluetoothPreferences.saveAddress(getApplicationContext(), "");
                BluetoothPreferences.saveName(getApplicationContext(), "");
                AppUtils.showToast(this, name + "蓝牙绑定失败,请重试");
            }
        }
    }

    @Override
    public void onRightIconRightClick() {
        // When Bluetooth is off, the user gets a message and the adapter is switched on only if
        // BLUETOOTH_CONNECT is granted; in any other state the icon restarts discovery.
        if (bluetoothController.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            showToast("蓝牙被关闭请打开...");
            if (PermissionUtils.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            bluetoothController.bluetoothAdapter.enable();
        } else {
            startDiscovery();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the controller's start-up check through controller.callback, which initView set
        // to this activity. If there is no adapter it reports unavailable. If the adapter is
        // disabled but not fully STATE_OFF, for example while it is turning on or off, it reports
        // disabled and stops. If it is STATE_OFF, it calls enable and continues. It then reports
        // whether an address is saved.
        BluetoothController controller = bluetoothController;
        if (controller.bluetoothAdapter == null) {
            controller.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter adapter = controller.bluetoothAdapter;
        if (adapter == null) {
            controller.callback.onBluetoothUnavailable();
        } else {
            if (!adapter.isEnabled()) {
                if (controller.bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                    controller.callback.onBluetoothDisabled();
                    return;
                }
                controller.bluetoothAdapter.enable();
            }
            if (TextUtils.isEmpty(BluetoothPreferences.getSavedAddress(controller.context))) {
                controller.callback.onNoSavedDevice();
            } else {
                String name = BluetoothPreferences.getSavedName(controller.context);
                controller.callback.onSavedDevice(name);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    @Override
    public void onBluetoothUnavailable() {

    }

    @Override
    public void onBluetoothDisabled() {
    }

    @Override
    public void onSavedDevice(String name) {

    }

    @Override
    public void onNoSavedDevice() {

    }

    @Override
    public void showSearching() {
        statusText.setText("正在搜索蓝牙设备…");
    }

    @Override
    public void onDiscoveryFinished() {
        statusText.setText("搜索完成");
        // Hides the loading indicator that startDiscovery showed.
        hintRequestLoading();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDeviceFound(Intent intent) {
        // 添加找到的蓝牙设备
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // Every device found is passed to both lists' addDevices; the two adapters decide what
        // each list keeps.
        if (bluetoothAdapter != null && device != null) {
            matchedAdapter.addDevices(device);
            unmatchedAdapter.addDevices(device);

            String unknownDevice = device.getName() == null ? "未知设备" : device.getName();
            Log.d("未知设备", unknownDevice);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBluetoothReady() {
        // enable() is asynchronous, so right after it the state is usually not yet STATE_ON and
        // discovery starts only if the adapter was already on.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            startDiscovery();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBondStateChanged(Intent intent) {
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // BOND_NONE falls through to default and is only logged.
        switch (bluetoothDevice.getBondState()) {
            case BluetoothDevice.BOND_BONDING:
                Log.d("SearchBluetoothActivity", "正在配对......");
                break;
            case BluetoothDevice.BOND_BONDED:
                Log.d("SearchBluetoothActivity", "完成配对");
                // A newly bonded device is moved from the unbonded list to the bonded list before
                // connecting.
                if (bluetoothAdapter != null) {
                    matchedAdapter.addDevices(bluetoothDevice);
                    unmatchedAdapter.removeDevices(bluetoothDevice);
                }
                connectDevice(bluetoothDevice);
                break;
            case BluetoothDevice.BOND_NONE:
                Log.d("SearchBluetoothActivity", "取消配对");
            default:
                break;
        }
    }


    @SuppressLint("MissingPermission")
    public void connectDevice(BluetoothDevice bluetoothDevice) {
        if (matchedAdapter != null) {
            // Records the address being connected in the bonded-list adapter.
            matchedAdapter.setConnectedDeviceAddress(bluetoothDevice.getAddress());
        }
        PrinterConnector connector = PrinterConnector.getInstance(this);
        // The shared connector's connection is created on first use with the connector's static
        // handler.
        if (connector.connection == null) {
            connector.connection = new PrinterConnection(PrinterConnector.handler);
        }
        // 3: connected
        if (connector.connection.getState() == 3) {
            // Already connected to another address: that link is dropped and the new device is
            // connected. Already connected to this same address: only a message naming the saved
            // device is shown.
            if (!PrinterConstants.deviceAddress.equals(bluetoothDevice.getAddress())) {
                PrinterConnector.getInstance(this).disconnect();
                PrinterConnector.getInstance(this).connect(bluetoothDevice);
            } else {
                String name = BluetoothPreferences.getSavedName(this);
                AppUtils.showToast(this, (TextUtils.isEmpty(name) ? "未知设备" : name) + "已连接");
            }
        } else {
            PrinterConnector.getInstance(this).connect(bluetoothDevice);
        }
        // After connecting, both lists are refreshed and the address and name are saved; these
        // saved values are what onClick returns and onStart reports.
        init();
        matchedAdapter.notifyDataSetChanged();
        unmatchedAdapter.notifyDataSetChanged();
        BluetoothPreferences.saveAddress(getApplicationContext(), bluetoothDevice.getAddress());
        BluetoothPreferences.saveName(getApplicationContext(), bluetoothDevice.getName());
    }

    /**
     * 显示搜索蓝牙
     */
    public void startDiscovery() {
        // The loading indicator is shown only when AppUtils.isAvailable accepts the adapter, and
        // onDiscoveryFinished hides it again.
        if (AppUtils.isAvailable(bluetoothAdapter)) {
            showRequestLoading();
            if (bluetoothAdapter != null) {
                bluetoothAdapter.startDiscovery();
            }
        }
    }


    /**
     * 查找上次连接的打印机是否在已配对设备中
     */
    @SuppressLint("MissingPermission")
    public void init() {
        // When Bluetooth is available and an address is saved, walks the bonded devices and stops
        // at the one with that address; when Bluetooth is unavailable, the status text asks the
        // user to turn it on.
        if (AppUtils.isAvailable(bluetoothAdapter)) {
            String savedAddress = BluetoothPreferences.getSavedAddress(this);
            if (!TextUtils.isEmpty(savedAddress)) {
                Set<BluetoothDevice> deviceSet = bluetoothAdapter.getBondedDevices();
                if (deviceSet != null && !deviceSet.isEmpty()) {
                    for (BluetoothDevice device : deviceSet) {
                        if (device.getAddress().equals(savedAddress)) {
                            break;
                        }
                    }
                }
            }
        } else {
            statusText.setText("系统蓝牙已关闭,请开启后再返回搜索");
        }
    }
}
