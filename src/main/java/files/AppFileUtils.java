package files;

import android.content.Context;

import java.io.File;

/** Folders of the app's web bundles: files/<rootDir>/<app id>. */
public class AppFileUtils {
    public static String rootDir = "apps";

    public static String getAppPath(Context context, String appId, String root) {
        return new File(new File(context.getFilesDir(), root), appId).getAbsolutePath();
    }
}
