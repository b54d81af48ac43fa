/*
 * Outcome of grAjax_detail_telltaskDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface grAjax_detail_telltaskListener {
    void grAjax_detail_telltasksuccess(String result);
    void grAjax_detail_telltaskfail(String error);

}
