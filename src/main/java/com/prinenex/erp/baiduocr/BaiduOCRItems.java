/*
 * Models an OCR response: error fields, a log id, a result count and a nested bean of recognized
 * text lists grouped by category. Default Gson, as used in GsonUtils, matches JSON keys to field
 * names exactly, so the underscored and uppercase names must stay as written. Fields missing from
 * the JSON keep Java defaults: null for strings and lists, and 0 for the numbers.
 */
package com.prinenex.erp.baiduocr;

import java.util.List;

public class BaiduOCRItems {

    /**
     * error_code is a String, so Gson stores a numeric code from the JSON as text. Both error
     * fields stay null when the response has none.
     */
    private String error_code;
    private String error_msg;
    private long log_id;
    private WordsResultBean words_result;
    /**
     * Stays 0 when the key is absent, so it cannot tell an empty result from a missing count.
     */
    private int words_result_num;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getLog_id() {
        return log_id;
    }

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Each category holds a list, so several values of one kind, such as two TEL entries, can sit
     * side by side. A category absent from the JSON stays null rather than an empty list, so
     * callers must null-check before iterating.
     */
    public static class WordsResultBean {

        private List<String> ADDR;
        private List<String> EMAIL;
        private List<String> FAX;
        private List<String> MOBILE;
        private List<String> NAME;
        private List<String> PC;
        private List<String> TEL;
        private List<String> URL;

        public List<String> getADDR() {
            return ADDR;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public List<String> getPC() {
            return PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }
    }
}
