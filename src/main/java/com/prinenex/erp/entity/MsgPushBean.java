/*
 * Gson-mapped push message with the JSON keys flag, url, count and title; count is a primitive
 * int, so it stays 0 when the key is missing.
 */
package com.prinenex.erp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推送消息的json数据
 */
public class MsgPushBean implements Serializable {

    @SerializedName("flag")
    private String flag;

    @SerializedName("url")
    private String url;

    @SerializedName("count")
    private int count;

    @SerializedName("title")
    private String title;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
