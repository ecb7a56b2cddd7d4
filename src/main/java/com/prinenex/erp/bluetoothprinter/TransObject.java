/*
 * Holds one string of print data behind a plain getter and setter.
 */
package com.prinenex.erp.bluetoothprinter;

public class TransObject {
    private String printeData;
    public String getPrinteData() {
        return printeData;
    }

    public void setPrinteData(String printeData) {
        this.printeData = printeData;
    }
}
