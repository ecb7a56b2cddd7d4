package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * The app's notification builder (compat.NotificationBuilder, h0.h_2): fields and setters as the
 * services and receivers fill them, built into an android.app.Notification on the channel.
 */
public class NotificationBuilder {
    private static final int MAX_LENGTH = 5 * 1024;

    /** when, icon, tickerText and deleteIntent are taken from here by build(). */
    public final Notification notification = new Notification();
    public boolean showWhen;
    public int visibility;
    public int priority;
    public int number;
    public String channelId;
    public PendingIntent contentIntent;
    private final Context context;
    private CharSequence title, text;
    private Bitmap largeIcon;
    private boolean autoCancel = true;
    private int defaults;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.icon = com.prinenex.erp.R.mipmap.ic_notify;
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    /** Starts a fresh notification: now, shown time, auto-cancel. */
    public void prepare() {
        notification.when = System.currentTimeMillis();
        showWhen = true;
        autoCancel = true;
    }

    public void setContentTitle(CharSequence title) {
        this.title = limitLength(title);
    }

    public void setContentText(CharSequence text) {
        this.text = limitLength(text);
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    /** Sound, vibration and light, for a notification that arrives while the app is not in front. */
    public void applyBackgroundAlert() {
        defaults = Notification.DEFAULT_ALL;
    }

    public void disableAutoCancel() {
        autoCancel = false;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 && channelId != null
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        b.setSmallIcon(notification.icon).setWhen(notification.when).setShowWhen(showWhen)
                .setContentTitle(title).setContentText(text).setTicker(notification.tickerText)
                .setLargeIcon(largeIcon).setVisibility(visibility).setPriority(priority).setNumber(number)
                .setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent)
                .setAutoCancel(autoCancel).setDefaults(defaults);
        return b.build();
    }
}
