package app;

import android.content.Context;

import com.prinenex.erp.app.PrineNexApp;

/** The application context for code that holds none. */
public class ContextProvider {
    public static Context get() {
        return PrineNexApp.instance;
    }
}
