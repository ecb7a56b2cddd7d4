package helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Holds the screen that shows the progress of the X5 SDK's own core download. */
public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public void bind(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}
