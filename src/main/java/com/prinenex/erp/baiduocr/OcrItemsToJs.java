/*
 * Holds thirteen string lists of contact categories, including organization, title, weixinAcc, qq
 * and other, with getters, setters and a toString. Field names are the JSON keys under default
 * Gson, so the lowercase qq and weixinAcc are the exact keys written, while their accessors are
 * getQq and getWeixinAcc.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class OcrItemsToJs {
    /**
     * Every field starts null, and default Gson leaves null lists out of its output, so only the
     * categories that were set appear in the JSON.
     */
    private List<String> organization;
    private List<String> fax;//传真
    private List<String> cellphone;//手机
    private List<String> name;
    private List<String> title;
    private List<String> postcode;
    private List<String> telephone;
    private List<String> url;
    private List<String> weixinAcc;
    private List<String> qq;
    private List<String> email;
    private List<String> address;
    /**
     * other is a separate list that no other field fills; it stays null until setOther runs.
     */
    private List<String> other;

    /**
     * Prints eleven of the thirteen fields. weixinAcc and qq are not included, so a log line from
     * toString does not show them even when they are set.
     */
    @Override
    public String toString() {
        return "OcrItemsToJs{" +
                "organization=" + organization +
                ", fax=" + fax +
                ", cellphone=" + cellphone +
                ", name=" + name +
                ", title=" + title +
                ", postcode=" + postcode +
                ", telephone=" + telephone +
                ", url=" + url +
                ", email=" + email +
                ", address=" + address +
                ", other=" + other +
                '}';
    }

    public List<String> getAddress() {
        return address;
    }

    public List<String> getCellphone() {
        return cellphone;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getFax() {
        return fax;
    }

    public List<String> getName() {
        return name;
    }

    public List<String> getOrganization() {
        return organization;
    }

    public List<String> getOther() {
        return other;
    }

    public List<String> getPostcode() {
        return postcode;
    }

    /**
     * The getter is getQq, not getQQ as in CardKeysBean, so code that moves values between the two
     * beans must call the differently cased accessors.
     */
    public List<String> getQq() {
        return qq;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getUrl() {
        return url;
    }

    public List<String> getWeixinAcc() {
        return weixinAcc;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setCellphone(List<String> cellphone) {
        this.cellphone = cellphone;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setFax(List<String> fax) {
        this.fax = fax;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public void setOrganization(List<String> organization) {
        this.organization = organization;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setQq(List<String> qq) {
        this.qq = qq;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setWeixinAcc(List<String> weixinAcc) {
        this.weixinAcc = weixinAcc;
    }
}
