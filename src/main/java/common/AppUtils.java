package common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;

import prefs.AppPreferences;
import util.ActivityStack;

/**
 * App-wide helpers of the newer code (l5.AppUtils, common.AppUtils, device.AppUtils, utils.AppUtils):
 * the app's mode, download progress, exit, the notch checks, a toast and the Bluetooth check.
 */
public class AppUtils {

    /** The mode stored for the app; 0 until set. */
    public static int getMode(Context context) {
        return AppPreferences.getPreferences(context).getInt("appMode", 0);
    }

    /** Stores mode when it differs from the current one. */
    public static void setMode(Context context, int mode, int current) {
        if (mode != current) {
            AppPreferences.getPreferences(context).edit().putInt("appMode", mode).apply();
        }
    }

    /** Shows the progress (percent, given decimals) of a download as a toast. */
    public static void showProgress(Activity activity, Double progress, int decimals) {
        Toast.makeText(activity, "下载中 " + String.format("%." + decimals + "f", progress) + "%", Toast.LENGTH_SHORT).show();
    }

    /** Finishes every screen on the activity stack. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(ActivityStack.activities)) {
            activity.finish();
        }
    }

    public static boolean isHuaweiNotch(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && context.getPackageManager().hasSystemFeature("com.huawei.feature.screen.notch");
    }

    public static boolean isXiaomiNotch(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                && context.getResources().getIdentifier("notch_height", "dimen", "android") > 0;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** True when the device has a Bluetooth adapter and it is on. */
    public static boolean isAvailable(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }
}
