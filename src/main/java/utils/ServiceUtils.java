/*
 * Reports whether a running service's class name exactly equals the given name, by scanning what
 * ActivityManager lists; false if nothing matches or the list is null.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether a service of the app (by class name) is running. */
public class ServiceUtils {
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; on newer Android this deprecated call lists only
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo s : services) {
                if (s.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
