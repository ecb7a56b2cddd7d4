package holder;

/** Holds the screen that is current for the newer code; BaseActivity clears it when that screen finishes. */
public class ContextHolder {
    public static volatile ContextHolder instance;
    public Object context;

    public ContextHolder(int unused) {
    }
}
