/*
 * Holds one string constant that names a custom permission for the app.
 */
package com.prinenex.erp;

public final class Manifest {
    public final static class permission {
        public static final String Hello = "getui.permission.GetuiService.io.dcloud.HBuilder.Hello";
    }
}
