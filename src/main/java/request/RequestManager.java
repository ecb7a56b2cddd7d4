package request;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Network requests of the newer screens (their worker threads), kept per screen so they can be
 * interrupted when it closes.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Map<Activity, List<Thread>> requests = new WeakHashMap<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity, Thread request) {
        List<Thread> list = requests.get(activity);
        if (list == null) {
            requests.put(activity, list = new ArrayList<>());
        }
        list.add(request);
    }

    public synchronized void cancel(Activity activity) {
        List<Thread> list = activity == null ? null : requests.remove(activity);
        if (list != null) {
            for (Thread t : list) {
                t.interrupt();
            }
        }
    }
}
