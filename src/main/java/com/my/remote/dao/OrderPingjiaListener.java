/*
 * Success and failure callbacks, each receiving one message string.
 */
package com.my.remote.dao;

public interface OrderPingjiaListener {
    void pingjiaSuccess(String msg);
    void pingjiaFsiled(String msg);
}
