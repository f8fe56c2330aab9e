/*
 * Carries one country entry with its calling code, locale and three name fields, filled through
 * setters; only code, zh and locale can be read back.
 */
package com.telbelia.faxgo.bean;

/** A country of assets/country_code.json: calling code, locale and names in three languages. */
public class Country {
    /**
     * Held as an int, so a code such as 886 carries no plus sign or leading zeros.
     */
    private int code;

    private String tw;

    private String en;

    private String zh;

    private String locale;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
