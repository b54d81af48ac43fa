/*
 * Holds shared constants: a base request address ending in a query marker, a status key name, and
 * numeric success and failure codes.
 */
package com.hyphenate.easeui.utils;

public class Config {
    public static final String URL = "https://app.example/api/App.ashx?";
    public static final String STATUS = "status";
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;

}
