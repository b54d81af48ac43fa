/*
 * Callbacks for grAjax_tousu_detailDao: showSuccess carries no data, and showFailed an error
 * message.
 */
package com.my.remote.dao;

public interface grAjax_tousu_detailListener {
    void error();
    void showSuccess();
    void showFailed(String error);
}
