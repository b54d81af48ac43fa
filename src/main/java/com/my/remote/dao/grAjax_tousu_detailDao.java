package com.my.remote.dao;

/**
 * Takes id, type and tdh_cat directly, with no Context parameter.
 */
public interface grAjax_tousu_detailDao {
    void grAjax_tousu_detail(String id, String type, String tdh_cat, grAjax_tousu_detailListener listener);
}
