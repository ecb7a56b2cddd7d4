package common;

import android.content.Context;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** State shared by the services: the current session, the GPS pause flag, the service log file. */
public class GlobalState {
    public static final String LOG_FILE = "ServiceLog.txt";
    public static int tempStopGpsState = 0;
    public static String session = "";

    /** Appends a timed line to files/ServiceLog.txt. */
    public static synchronized void writeLog(Context context, String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + text + "\n";
        try (FileOutputStream out = context.openFileOutput(LOG_FILE, Context.MODE_APPEND)) {
            out.write(line.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(Context context, String name) {
        context.deleteFile(name);
    }
}
