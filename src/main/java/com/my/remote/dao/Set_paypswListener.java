/*
 * Both setpaypsw outcomes arrive as a single string each time.
 */
package com.my.remote.dao;

public interface Set_paypswListener {
    void setPaypswsuccess( String errorcontent);
    void setPaypswfail( String error);
}
