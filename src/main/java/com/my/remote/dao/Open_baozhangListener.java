/*
 * Success and failure callbacks, each receiving a single message string.
 */
package com.my.remote.dao;

public interface Open_baozhangListener {
    void Open_baozhangsuccess(String msg);
    void Open_baozhangfail(String msg);
}
