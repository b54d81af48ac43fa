/*
 * refundSuccess and refundFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface OrderRefundListener {
    void refundSuccess(String msg);
    void refundFailed(String msg);
}
