/*
 * Success and failure callbacks, each receiving one message string.
 */
package com.my.remote.dao;

public interface ExitAppListener {
    void exitSuccess(String msg);
    void exitFailed(String msg);
}
