package badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import compat.NotificationBuilder;

/**
 * The launcher badge (badge.BadgeUtil, badge.BadgeUtils, helpers.BadgeHelper): the count goes on the
 * next notification built and to the launchers that take the badge broadcast.
 */
public class BadgeUtil {
    public static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadgeCount(Context context, int count, NotificationBuilder builder) {
        int n = Math.max(0, count);
        if (builder != null) {
            builder.number = n;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION);
        intent.putExtra("badge_count", n);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }

    public static void setBadgeCount(int count, Context context) {
        setBadgeCount(context, count, null);
    }
}
