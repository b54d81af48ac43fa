package com.my.remote.dao;

/**
 * Takes token and two area strings directly, with no Context parameter.
 */
public interface grAjax_tousu_detailDao {
    void grAjax_tousu_detail(String token, String firstArea, String detailArea, grAjax_tousu_detailListener listener);
}
