package logging;

import android.content.Context;
import android.util.Log;

/**
 * The app's logger: one class for the names the newer code logs through (k4.AppLog, logging.LogUtil,
 * common.LogUtil, tools.LogUtils, k4.LogUtils).
 */
public class LogUtil {
    public static boolean isDebug = false;
    public static Context context;

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            debug(tag, msg);
        } else {
            info(tag, msg);
        }
    }
}
