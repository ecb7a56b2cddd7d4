package bluetooth;

import android.content.Context;

import prefs.AppPreferences;

/**
 * The saved printer (bluetooth/printer.BluetoothPreferences): the address and name of the device last
 * connected, kept in the app's preference file.
 */
public class BluetoothPreferences {
    public static void saveAddress(Context context, String address) {
        AppPreferences.getPreferences(context).edit().putString("bt_address", address).apply();
    }

    public static void saveName(Context context, String name) {
        AppPreferences.getPreferences(context).edit().putString("bt_name", name).apply();
    }

    public static String getSavedAddress(Context context) {
        return AppPreferences.getPreferences(context).getString("bt_address", "");
    }

    public static String getSavedName(Context context) {
        return AppPreferences.getPreferences(context).getString("bt_name", "");
    }
}
