/*
 * Undo outcome as text: a message on success or an error string on failure.
 */
package com.my.remote.dao;

public interface Xq_detail_undoListener {
    void Xq_detail_undosuccess(String msg);
    void Xq_detail_undofail(String errorcontent);
}
