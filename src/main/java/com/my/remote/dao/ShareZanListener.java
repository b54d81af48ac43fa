/*
 * The zan outcome is a string either way: a message or error text.
 */
package com.my.remote.dao;

public interface ShareZanListener {
    void zanSuccess(String msg);
    void zanFailed( String errorcontent);
}
