/*
 * Success returns sign and url; failure is only error(), which carries no text.
 */
package com.my.remote.dao;

public interface TempPayListener {
    void getSuccess(String sign, String url);
    void error();
}
