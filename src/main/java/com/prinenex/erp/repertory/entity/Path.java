/*
 * Holder for a pair of strings, a value and a display text, read and written through the
 * underscore-named accessors. Either set both in the constructor or start empty and use the
 * setters.
 */
package com.prinenex.erp.repertory.entity;

/**
 * 路径实体
 *
 */
public class Path {
    private String n_value;
    private String n_text;

    public Path() {
    }

    public Path(String n_value, String n_text) {
        super();
        this.n_value = n_value;
        this.n_text = n_text;
    }


    public String getN_text() {
        return n_text;
    }

    public String getN_value() {
        return n_value;
    }

    public void setN_text(String n_text) {
        this.n_text = n_text;
    }

    public void setN_value(String n_value) {
        this.n_value = n_value;
    }

}
