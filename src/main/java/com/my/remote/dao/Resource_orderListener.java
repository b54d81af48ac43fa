/*
 * Order outcome is text only: a message on success or an error string on failure.
 */
package com.my.remote.dao;

public interface Resource_orderListener {
    void Resource_ordersuccess( String msg);
    void Resource_orderfail( String errorcontent);
}
