package com.my.remote.dao;

public interface Xq_detail_undoDao {
    /**
     * id comes before type; both are Strings and swap silently.
     */
    void xq_detail_undo(String id, String type, Xq_detail_undoListener xq_detail_undoListener);
}
