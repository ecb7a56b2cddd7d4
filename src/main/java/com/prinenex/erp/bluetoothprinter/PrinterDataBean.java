/*
 * Holds one printable item: a data-type string, the data string, a bold flag and a font size kept
 * as a string. The accessors store and return values unchanged. toString wraps all four values in
 * braces, leaving FontBlod unquoted because it is a boolean.
 */
package com.prinenex.erp.bluetoothprinter;

public class PrinterDataBean {


    private String DataType;
    private String Data;
    /**
     * False until it is set, so an item prints as not bold by default.
     */
    private boolean FontBlod;
    private String FontSize;


    @Override
    public String toString() {
        return "{" +
                "DataType='" + DataType + '\'' +
                ", Data='" + Data + '\'' +
                ", FontBlod=" + FontBlod +
                ", FontSize='" + FontSize + '\'' +
                '}';
    }

    public String getData() {
        return Data;
    }

    public String getDataType() {
        return DataType;
    }

    public String getFontSize() {
        return FontSize;
    }

    public boolean isFontBlod() {
        return FontBlod;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public void setFontBlod(boolean fontBlod) {
        FontBlod = fontBlod;
    }

    public void setFontSize(String fontSize) {
        FontSize = fontSize;
    }
}
