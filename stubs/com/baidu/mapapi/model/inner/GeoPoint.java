// Stand-in for the Baidu map SDK's internal geo point: a latitude and longitude pair.
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
