/*
 * Sends id and et_content; the listener parameter is named showPingjiaListener despite its type.
 */
package com.my.remote.dao;

public interface ShowRefundDao {
    void showDate(String id, String et_content, ShowRefundLinstener showPingjiaListener);
}
