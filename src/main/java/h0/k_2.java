package h0;

import android.app.Activity;

import java.io.File;

/**
 * Whether the web shell may start the polling service (a shrunk name): only once the service's
 * parameters (files/ServiceMangeParam.txt) are there.
 */
public class k_2 {
    private final Activity activity;

    public k_2(Activity activity) {
        this.activity = activity;
    }

    public boolean a() {
        return new File(activity.getFilesDir(), "ServiceMangeParam.txt").exists();
    }
}
