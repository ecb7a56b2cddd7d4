/*
 * Carries eight string lists of contact categories, fax, cellphone, name, postcode, telephone,
 * url, email and address, with getters, setters and a toString. Its lowercase field names differ
 * from the uppercase ones in BaiduOCRItems.WordsResultBean, so under default Gson, JSON shaped for
 * one does not fill the other.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class OCRItemsForRequest {
    private List<String> fax;//传真
    private List<String> cellphone;//手机
    private List<String> name;
    /**
     * This field and the others start null. Default Gson omits null lists when serializing, so an
     * unset category produces no key at all.
     */
    private List<String> postcode;
    private List<String> telephone;
    private List<String> url;
    private List<String> email;
    private List<String> address;

    /**
     * Prints all eight fields in declaration order; unset lists print as null.
     */
    @Override
    public String toString() {
        return "OCRItemsForRequest{" +
                "fax=" + fax +
                ", cellphone=" + cellphone +
                ", name=" + name +
                ", postcode=" + postcode +
                ", telephone=" + telephone +
                ", url=" + url +
                ", email=" + email +
                ", address=" + address +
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

    public List<String> getPostcode() {
        return postcode;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public List<String> getUrl() {
        return url;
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

    public void setPostcode(List<String> postcode) {
        this.postcode = postcode;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
