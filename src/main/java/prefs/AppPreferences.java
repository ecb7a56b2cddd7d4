package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinenex.erp.app.PrineNexApp;

/**
 * The app's preference store: one SharedPreferences file for the names the newer code reads and
 * writes settings through (s5/prefs/preferences/settings/appdata.AppPreferences, store.KeyValueStore,
 * storage.PreferenceStore, q1.SecurePrefs). The static key/value calls use the running application.
 */
public class AppPreferences {
    public static final String NAME = "prinenex_app";
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences get(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public static void putString(String key, String value) {
        getPreferences(PrineNexApp.instance).edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return getPreferences(PrineNexApp.instance).getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }
}
