// Stand-in for the Baidu map SDK's overlay options: what the app describes before adding an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
