/*
 * Immutable holder of four time-zone strings, set once by the constructor and read through
 * getters, with no setters.
 */
package com.telbelia.faxgo.device.bean;

public class TimeZoneBean {

    private String fskTimeZone;

    private String fskTimeZoneName;

    private String fskTimeZoneOffset;

    private String systemTimeZoneStr;

    /**
     * Values are stored exactly as given, with no parsing or null checks, so the offset stays as
     * text.
     */
    public TimeZoneBean(String fskTimeZone, String fskTimeZoneName, String fskTimeZoneOffset, String systemTimeZoneStr) {
        this.fskTimeZone = fskTimeZone;
        this.fskTimeZoneName = fskTimeZoneName;
        this.fskTimeZoneOffset = fskTimeZoneOffset;
        this.systemTimeZoneStr = systemTimeZoneStr;
    }

    public String getFskTimeZone() {
        return this.fskTimeZone;
    }

    public String getFskTimeZoneName() {
        return this.fskTimeZoneName;
    }

    public String getFskTimeZoneOffset() {
        return this.fskTimeZoneOffset;
    }

    public String getSystemTimeZoneStr() {
        return this.systemTimeZoneStr;
    }

}
