package com.prinenex.erp.entity;

import json.JsonKey;

import java.io.Serializable;

/**
 * 推送消息的json数据
 */
public class MsgPushBean implements Serializable {

    @JsonKey("flag")
    private String flag;

    @JsonKey("url")
    private String url;

    @JsonKey("count")
    private int count;

    @JsonKey("title")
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
