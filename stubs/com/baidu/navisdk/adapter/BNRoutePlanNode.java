// Stand-in for the Baidu navigation SDK's route point: longitude, latitude, name, description, coordinate system.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    final double longitude;
    final double latitude;
    final String name;
    final String description;
    final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public enum CoordinateType {
        BD09LL
    }
}
