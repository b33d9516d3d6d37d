/*
 * Holds one city entry: a numeric region id, its name and the letter it is grouped under.
 */
package com.briviza.zhongbanglian.model;

/**
 * A city: region id, name and the letter it is listed under.
 */
public class CityData {

    /**
     * Defaults to 0 when never set.
     */
    private int regionId;
    private String regionName;
    /**
     * Kept as a String rather than a char. The accessors are getfChar and setfChar, and the value
     * is null until set.
     */
    private String fChar;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getfChar() {
        return fChar;
    }

    public void setfChar(String fChar) {
        this.fChar = fChar;
    }
}
