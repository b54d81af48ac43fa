/*
 * Success passes a string, failure passes a message, and error takes no argument.
 */
package com.my.remote.dao;

public interface My_storeLinstener {
    void mystoresuccess(String str);
    void mystorefail(String msg);
    void error();
}
