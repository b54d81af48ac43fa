/*
 * paySuccess and payFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface MyOrderPayListener {
    void paySuccess(String msg);
    void payFailed(String msg);
}
