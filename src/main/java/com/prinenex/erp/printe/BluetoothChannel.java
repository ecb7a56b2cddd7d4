/*
 * Sends print jobs to the Bluetooth printer whose address was saved, reusing the single connection
 * held by the PrinterConnector singleton. Each call to invoke makes a new channel bound to the
 * given activity. connect reports its outcome, whether failed connect, done or failed write,
 * through toasts.
 */
package com.prinenex.erp.printe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.widget.Toast;

import com.prinenex.erp.bluetoothprinter.PrintOrderDataMaker;
import com.prinenex.erp.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;
import java.util.List;

import bluetooth.BluetoothPreferences;
import printer.PrinterConnector;
import printerservice.PrinterConnection;

/**
 * The print path of the preview: connects to the saved printer (unless it is connected already) and
 * sends each group of the preview as the bytes PrintOrderDataMaker builds for the paper width
 * ("58mm"/"80mm"), the command type ("esc"/"cpcl") and the number of copies. Runs on a worker thread.
 */
public class BluetoothChannel {
    private final Activity activity;

    private BluetoothChannel(Activity activity) {
        this.activity = activity;
    }

    public static BluetoothChannel invoke(Activity activity) {
        return new BluetoothChannel(activity);
    }

    public void connect(ArrayList<ArrayList<PrinterDataBean>> groups, String pageType, String printType, int copies) {
        String address = BluetoothPreferences.getSavedAddress(activity);
        PrinterConnector connector = PrinterConnector.getInstance(activity);
        // The connection is created once and stored on the connector, so later channels share its
        // state.
        if (connector.connection == null) {
            connector.connection = new PrinterConnection(PrinterConnector.handler);
        }
        PrinterConnection connection = connector.connection;
        // Reconnects when not connected or when connected to a different printer. Because of the
        // short-circuit, getDevice is read only when the state is connected.
        if (connection.getState() != PrinterConnection.STATE_CONNECTED
                || !address.equals(connection.getDevice().getAddress())) {
            // If the connect fails, no data is sent.
            if (!connection.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))) {
                toast("打印机连接失败,请重试");
                return;
            }
        }
        // Any page type other than "80mm", including null, selects 58.
        int width = "80mm".equals(pageType) ? 80 : 58;
        try {
            for (ArrayList<PrinterDataBean> group : groups) {
                PrintOrderDataMaker maker = new PrintOrderDataMaker(group);
                // Any print type other than "cpcl" uses ESC/POS. Only the CPCL path needs the
                // saved printer name.
                List<byte[]> data = "cpcl".equals(printType)
                        ? maker.getCPCLPrintData(width, copies, BluetoothPreferences.getSavedName(activity))
                        : maker.getPrintData(width, copies);
                for (byte[] bytes : data) {
                    connection.write(bytes);
                }
            }
            toast("打印完成");
        } catch (Exception e) {
            connection.close();
            toast("打印失败,请重试");
        }
    }

    private void toast(String text) {
        // Toasts have to be shown from the UI thread, so the toast is posted there.
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }
}
