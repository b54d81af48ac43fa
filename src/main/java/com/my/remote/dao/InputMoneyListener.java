/*
 * inputSuccess and inputFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface InputMoneyListener {
    void inputSuccess(String msg);
    void inputFailed(String msg);
}
