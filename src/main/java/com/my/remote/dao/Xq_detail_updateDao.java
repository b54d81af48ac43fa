package com.my.remote.dao;

public interface Xq_detail_updateDao {
    /**
     * Four Strings in order id, content, tel, type; swaps compile silently.
     */
    void xq_detail_update(String id, String content, String tel, String type, Xq_detail_updateListener xq_detail_updateListener);
}
