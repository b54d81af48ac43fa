/*
 * Success and failure callbacks, each handed one message string.
 */
package com.my.remote.dao;

public interface JieDanListener {
    void jieSuccess(String msg);
    void jieFailed(String msg);
}
