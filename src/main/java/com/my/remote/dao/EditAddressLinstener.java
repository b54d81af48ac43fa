/*
 * Callback pair in which both success and failure deliver one message string.
 */
package com.my.remote.dao;

public interface EditAddressLinstener {
    void editSuccess(String msg);
    void editFailed(String msg);
}
