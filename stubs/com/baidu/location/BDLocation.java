// Stand-in for the Baidu location SDK's location fix.
package com.baidu.location;

public class BDLocation {
    /** A fix from satellites, and one from the phone's cache; this stand-in reports neither. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    /** A fix found from the network: what this stand-in reports when it has coordinates. */
    public static final int TypeNetWorkLocation = 161;
    /** The location service failed (for example no permission); no coordinates. */
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    float direction;
    String city;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Heading in degrees clockwise from north; 0 without a compass. */
    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
