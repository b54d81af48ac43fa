/*
 * paySuccess and payFailed each receive one message string, the same shape as MyOrderPayListener.
 */
package com.my.remote.dao;

public interface PayReleaseListener {
    void paySuccess(String msg);
    void payFailed(String msg);
}
