/*
 * Holds three string lists, proviceKey, cityKey and otherAddrKey, as a plain bean. Under default
 * Gson the field names are the JSON keys, and each list stays null until its setter runs.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class AddrKeysBean {
    private List<String> cityKey;
    private List<String> otherAddrKey;
    private List<String> proviceKey;

    public List<String> getCityKey() {
        return cityKey;
    }

    public List<String> getOtherAddrKey() {
        return otherAddrKey;
    }

    public List<String> getProviceKey() {
        return proviceKey;
    }

    public void setCityKey(List<String> cityKey) {
        this.cityKey = cityKey;
    }

    public void setOtherAddrKey(List<String> otherAddrKey) {
        this.otherAddrKey = otherAddrKey;
    }

    public void setProviceKey(List<String> proviceKey) {
        this.proviceKey = proviceKey;
    }
}
