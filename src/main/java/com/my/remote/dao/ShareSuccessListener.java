/*
 * Outcome as text: a message on success, error text on failure.
 */
package com.my.remote.dao;

public interface ShareSuccessListener {
    void shareSuccess(String msg);
    void shareFailed(String errorcontent);

}
