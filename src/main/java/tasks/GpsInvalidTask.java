package tasks;

import android.content.Context;
import android.widget.Toast;

/** Tells the user, on the main thread, that no position can be found (location type 62). */
public class GpsInvalidTask implements Runnable {
    private final Context context;

    public GpsInvalidTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "无法获取定位，请检查定位服务是否开启", Toast.LENGTH_LONG).show();
    }
}
