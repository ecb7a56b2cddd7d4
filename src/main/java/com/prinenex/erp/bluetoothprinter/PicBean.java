/*
 * Mutable holder for one printable item: a data-type string, the payload as a string, a bold flag
 * and a font size kept as text rather than a number. Each accessor reads or writes its field
 * directly with no checks, so null strings pass through unchanged.
 */
package com.prinenex.erp.bluetoothprinter;

public class PicBean {

    private String DataType;
    private String Data;
    private boolean FontBlod;
    private String FontSize;

    @Override
    public String toString() {
        return "PicBean{" +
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
