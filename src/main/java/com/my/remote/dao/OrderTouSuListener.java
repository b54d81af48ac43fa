/*
 * Success passes a string and failure passes a message; OrderTousuDao reports through this type.
 */
package com.my.remote.dao;

public interface OrderTouSuListener {
    void tousuSuccess(String str);
    void tousuFailed(String msg);
}
