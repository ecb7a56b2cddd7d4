package compat;

import android.content.Context;

/** Colour and permission look-ups of the newer code (compat/j0.PermissionUtils). */
public class PermissionUtils {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
