/*
 * Success passes one string s; failure passes one error string.
 */
package com.my.remote.dao;

public interface XqDetailUpdateListener {
    void updateSuccess(String s);
    void updateFailed(String error);
}
