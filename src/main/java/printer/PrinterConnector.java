package printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import printerservice.PrinterConnection;

/** The app's one printer connection: connects in the background and remembers the device. */
public class PrinterConnector {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static PrinterConnector instance;
    public PrinterConnection connection;

    public static synchronized PrinterConnector getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterConnector();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice device) {
        if (connection == null) {
            connection = new PrinterConnection(handler);
        }
        PrinterConstants.deviceAddress = device.getAddress();
        PrinterConstants.deviceName = device.getName();
        new Thread(() -> connection.connect(device)).start();
    }

    public void disconnect() {
        if (connection != null) {
            connection.close();
        }
    }
}
