/*
 * Phone update outcome: a message on success, error text on failure.
 */
package com.my.remote.dao;

public interface Update_phoneListener {
    void updatephonesuccess( String msg);
    void updatephonefail( String errorcontent);
}
