/*
 * Success passes a string and failure passes a message, with nothing else.
 */
package com.my.remote.dao;

public interface GetPersonNameListener {
    void personSuccess(String str);
    void personFailed(String msg);
}
