/*
 * Holds four string lists under the field names yiziXing, erziXing, sanziXing and siziXing, with
 * plain getters and setters. Under default Gson these names are the JSON keys, and any list not in
 * the input stays null.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class NameKeysBean {
    private List<String> yiziXing;
    private List<String> erziXing;
    private List<String> sanziXing;
    private List<String> siziXing;

    public List<String> getErziXing() {
        return erziXing;
    }

    public List<String> getSanziXing() {
        return sanziXing;
    }

    public List<String> getSiziXing() {
        return siziXing;
    }

    public List<String> getYiziXing() {
        return yiziXing;
    }

    public void setErziXing(List<String> erziXing) {
        this.erziXing = erziXing;
    }

    public void setSanziXing(List<String> sanziXing) {
        this.sanziXing = sanziXing;
    }

    public void setSiziXing(List<String> siziXing) {
        this.siziXing = siziXing;
    }

    public void setYiziXing(List<String> yiziXing) {
        this.yiziXing = yiziXing;
    }
}
