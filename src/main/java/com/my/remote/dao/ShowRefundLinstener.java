/*
 * Like ShowPingjiaListener but without error(): success is empty, failure carries text.
 */
package com.my.remote.dao;

public interface ShowRefundLinstener {
    void showSuccess();
    void showFailed(String err);
}
