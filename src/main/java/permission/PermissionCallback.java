package permission;

import java.util.List;

/** Result of a permission request: the permissions granted (all of them or not), or a refusal. */
public interface PermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(boolean never);
}
