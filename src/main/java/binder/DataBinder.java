package binder;

import android.os.Binder;

/**
 * A text carried in a Bundle as a binder (binder.DataBinder, com.ax.common.binder.StringBinder), so
 * print data of any size passes between screens of the process.
 */
public class DataBinder extends Binder {
    public final String value;

    public DataBinder(String value) {
        this.value = value;
    }
}
