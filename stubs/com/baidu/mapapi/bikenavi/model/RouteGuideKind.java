// Stand-in for the Baidu ride/walk navigation's turn kinds at a route crossing.
package com.baidu.mapapi.bikenavi.model;

public enum RouteGuideKind {
    NONE,
    FRONT,
    RIGHT_FRONT,
    RIGHT,
    RIGHT_BACK,
    BACK,
    LEFT_BACK,
    LEFT,
    LEFT_FRONT
}
