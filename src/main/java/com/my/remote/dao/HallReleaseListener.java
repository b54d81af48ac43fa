package com.my.remote.dao;

/**
 * Success supplies two strings, id and msg; failure supplies only msg.
 */
public interface HallReleaseListener {
    void hallSuccess(String id,String msg);
    void hallFailed(String msg);
}
