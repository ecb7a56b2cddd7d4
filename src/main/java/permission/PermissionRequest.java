package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's permission helper (permission/common/k4.PermissionRequest, tools.PermissionHelper): the
 * permissions already granted go to the callback at once; missing ones are asked of the user on the
 * screen, and the callback hears the state at the time of asking.
 */
public class PermissionRequest {
    public static final int REQUEST_CODE = 1025;
    private final Context context;
    private String[] permissions = new String[0];

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return permissions(permissions);
    }

    public PermissionRequest setPermissions(String... permissions) {
        return permissions(permissions);
    }

    public void request(PermissionCallback callback) {
        List<String> granted = new ArrayList<>(), missing = new ArrayList<>();
        for (String p : permissions) {
            (context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED ? granted : missing).add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        if (granted.isEmpty()) {
            callback.onDenied(false);
        } else {
            callback.onGranted(granted, false);
        }
    }
}
