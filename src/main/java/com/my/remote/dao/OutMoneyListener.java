/*
 * outSuccess and outFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface OutMoneyListener {
    void outSuccess(String msg);
    void outFailed(String msg);
}
