/*
 * Success delivers one url string; failure delivers one error string.
 */
package com.my.remote.dao;

public interface SignSuccessListener {
    void success(String url);
    void failed(String error);
}
