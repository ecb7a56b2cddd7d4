package web;

/** Where the web app's pages come from: the bundled assets, or an extracted copy (baseUrl). */
public class WebConfig {
    public static boolean useAssets = true;
    public static String baseUrl = "file:///android_asset/H5966A37D/www";
    /** The shell screen that answers the pages' bridge calls (the newest one). */
    public static JsCallback jsCallback;
}
