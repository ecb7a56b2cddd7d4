package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values the web shell keeps for its pages while the process lives (e.g. "login"). */
public class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    public final Map<String, String> map = new ConcurrentHashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }
}
