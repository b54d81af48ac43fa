/*
 * Outcome of grAjax_detail_openorderDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface grAjax_detail_openorderListener {
    void grAjax_detail_openordersuccess(String result);
    void grAjax_detail_openorderfail(String error);

}
