/*
 * completeSuccess and completeFailed each receive a single message string.
 */
package com.my.remote.dao;

public interface OrderCompleteListener {
    void completeSuccess(String msg);
    void completeFailed(String msg);
}
