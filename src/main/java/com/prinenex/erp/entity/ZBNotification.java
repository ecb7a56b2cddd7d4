/*
 * Serializable holder for a total count and a list of DatasBean entries, each with a name, a type
 * id, its own count, a list URL and a first message.
 */
package com.prinenex.erp.entity;

import java.io.Serializable;
import java.util.List;

public class ZBNotification implements Serializable {

    private int count;
    private List<DatasBean> datas;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable{

        private String name;
        private int typeid;
        private int count;
        private String listurl;
        private String firstmsg;

        @Override
        public String toString() {
            // Builds brace-wrapped text with unquoted keys and single-quoted strings; example:
            // name "A", typeid 3, count 2, listurl null, firstmsg "hi" gives {name:'A', typeid:3,
            // count:2, listurl:'null', firstmsg:'hi'}.
            return "{" +
                    "name:'" + name + '\'' +
                    ", typeid:" + typeid +
                    ", count:" + count +
                    ", listurl:'" + listurl + '\'' +
                    ", firstmsg:'" + firstmsg + '\'' +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getListurl() {
            return listurl;
        }

        public void setListurl(String listurl) {
            this.listurl = listurl;
        }

        public String getFirstmsg() {
            return firstmsg;
        }

        public void setFirstmsg(String firstmsg) {
            this.firstmsg = firstmsg;
        }
    }
}
