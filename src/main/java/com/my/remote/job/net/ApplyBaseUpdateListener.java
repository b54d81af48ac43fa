/*
 * Receives an update's outcome: the server's message on success or failure, or a bare error.
 */
package com.my.remote.job.net;

/**
 * 编辑应聘简历 listener
 *
 */
public interface ApplyBaseUpdateListener {
    void Success(String msg);

    void Fail(String msg);

    void onerror();
}
