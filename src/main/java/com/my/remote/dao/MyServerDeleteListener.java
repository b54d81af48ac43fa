/*
 * delSuccess and delFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface MyServerDeleteListener {
    void delSuccess(String msg);
    void delFailed(String msg);
}
