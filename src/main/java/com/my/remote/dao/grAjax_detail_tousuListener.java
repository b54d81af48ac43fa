/*
 * Outcome of grAjax_detail_tousuDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface grAjax_detail_tousuListener {
    void grAjax_detail_toususuccess(String result);
    void grAjax_detail_tousufail(String error);

}
