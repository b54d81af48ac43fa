/*
 * Success passes a string, failure passes a message, and error passes nothing.
 */
package com.my.remote.dao;

public interface MakeMoneyListener {
    void makeSuccess(String str);
    void makeFailed(String msg);
    void error();
}
