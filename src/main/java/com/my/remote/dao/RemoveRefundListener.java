/*
 * Both success and failure of a remove deliver one string each.
 */
package com.my.remote.dao;

public interface RemoveRefundListener {
    void removeSuccess( String errorerrorcontent);
    void removeFailed( String errorcontent);
}
