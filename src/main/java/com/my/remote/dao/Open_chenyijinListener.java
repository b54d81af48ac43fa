/*
 * Success passes a string and failure passes a message, with no argument-less error callback.
 */
package com.my.remote.dao;

public interface Open_chenyijinListener {
    void Open_chenyijinsuccess(String str);
    void Open_chenyijinfail(String msg);
}
