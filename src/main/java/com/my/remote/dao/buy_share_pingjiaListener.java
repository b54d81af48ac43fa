/*
 * Outcome of buy_share_pingjiaDao: onSuccess gets a result string, and onFailed a failure message.
 */
package com.my.remote.dao;

public interface buy_share_pingjiaListener {
    void onSuccess(String result) ;
    void onFailed(String failed);
}
