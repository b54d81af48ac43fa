/*
 * Success carries no data, failure gives text, error() passes nothing; TouSuDetailDao reuses this
 * listener.
 */
package com.my.remote.dao;

public interface ShowPingjiaListener {
    void showSuccess();
    void showFailed(String err);
    void error();
}
