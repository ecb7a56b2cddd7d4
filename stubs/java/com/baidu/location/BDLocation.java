package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served by a registry): a fix with its type and time. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private int locType;
    private double latitude, longitude;
    private String time, addrStr;

    public BDLocation(int locType, double latitude, double longitude, String time, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
