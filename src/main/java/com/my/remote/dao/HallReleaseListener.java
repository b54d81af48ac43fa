package com.my.remote.dao;

/**
 * Success supplies two strings, msg and data; failure supplies only msg.
 */
public interface HallReleaseListener {
    void hallSuccess(String msg,String data);
    void hallFailed(String msg);
}
