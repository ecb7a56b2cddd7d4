/*
 * Holds one fingerprint check's context, set at construction, and its changeable options:
 * cancelability, listener, title colour and hint.
 */
package fingerprint;

import android.content.Context;

/** The settings of one fingerprint check. */
public class FingerprintConfig {
    public final Context context;
    public boolean cancelable;
    public FingerprintListener callback;
    public int titleColor;
    public String hint;

    public FingerprintConfig(Context context) {
        this.context = context;
    }
}
