package util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts for the newer screens. */
public class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
