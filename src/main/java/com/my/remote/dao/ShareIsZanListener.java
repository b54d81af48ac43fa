/*
 * The isZan state arrives as a String, not a boolean; failure carries text.
 */
package com.my.remote.dao;

public interface ShareIsZanListener {
    void isZanSuccess(String isZan);
    void isZanFailed(String errorcontent);
}
