package fingerprintauth;

/** How the fingerprint prompt looks (0/null: the defaults). */
public class FingerprintAuthParams {
    public int titleRes;
    public int iconRes;
    public int color;
    public String hint;
    public boolean cancelable;
    public String title;
    public String subtitle;
    public String description;
    public String negativeText;
}
