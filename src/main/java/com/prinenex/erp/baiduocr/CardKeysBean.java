/*
 * Holds fourteen string lists for business-card categories, such as phone, company, position,
 * WeChat and QQ, plus webSiteKey and other. It has getters, setters and a toString for logging.
 * Each field name is its JSON key under default Gson, including the capitalized WebSite, WeChat
 * and QQ, so renaming a field changes its key. Every list is null until set.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class CardKeysBean {
    private List<String> phone;
    private List<String> name;
    private List<String> company;
    private List<String> tel;
    private List<String> position;
    private List<String> fax;
    private List<String> email;
    private List<String> address;
    private List<String> code;
    /**
     * WebSite and webSiteKey are two distinct fields with distinct JSON keys; setting one leaves
     * the other unchanged.
     */
    private List<String> WebSite;
    private List<String> WeChat;
    private List<String> QQ;

    private List<String> webSiteKey;
    private List<String> other;

    /**
     * Prints all fourteen fields in declaration order. A list that was never set appears as null,
     * as in phone=null, and a set list prints its elements, as in [a, b].
     */
    @Override
    public String toString() {
        return "CardKeysBean{" +
                "phone=" + phone +
                ", name=" + name +
                ", company=" + company +
                ", tel=" + tel +
                ", position=" + position +
                ", fax=" + fax +
                ", email=" + email +
                ", address=" + address +
                ", code=" + code +
                ", WebSite=" + WebSite +
                ", WeChat=" + WeChat +
                ", QQ=" + QQ +
                ", webSiteKey=" + webSiteKey +
                ", other=" + other +
                '}';
    }

    public List<String> getAddress() {
        return address;
    }

    public List<String> getCode() {
        return code;
    }

    /**
     * Declared as List<?> while the setter takes List<String>, so callers get elements typed as
     * Object and must cast them or call toString to use them as text.
     */
    public List<?> getCompany() {
        return company;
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

    public List<String> getOther() {
        return other;
    }

    public List<String> getPhone() {
        return phone;
    }

    public List<String> getPosition() {
        return position;
    }

    public List<String> getQQ() {
        return QQ;
    }

    public List<String> getTel() {
        return tel;
    }

    public List<String> getWeChat() {
        return WeChat;
    }

    public List<String> getWebSite() {
        return WebSite;
    }

    public List<String> getWebSiteKey() {
        return webSiteKey;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public void setCompany(List<String> company) {
        this.company = company;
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

    public void setOther(List<String> other) {
        this.other = other;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }

    public void setQQ(List<String> QQ) {
        this.QQ = QQ;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }

    /**
     * The parameter is weChat, but it is stored in the capitalized field WeChat, which is the name
     * Gson uses as the JSON key.
     */
    public void setWeChat(List<String> weChat) {
        this.WeChat = weChat;
    }

    public void setWebSite(List<String> webSite) {
        this.WebSite = webSite;
    }

    public void setWebSiteKey(List<String> webSiteKey) {
        this.webSiteKey = webSiteKey;
    }
}
