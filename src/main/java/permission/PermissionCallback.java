package permission;

import java.util.List;

/**
 * Result of a permission request: the permissions granted (all of them or not), or a refusal. Both
 * do nothing unless overridden (a request made only to ask).
 */
public interface PermissionCallback {
    default void onGranted(List<String> granted, boolean all) {
    }

    default void onDenied(boolean never) {
    }
}
