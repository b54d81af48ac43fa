/*
 * Outcome of grAjax_detail_deleteDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface grAjax_detail_deleteListener {
    void grAjax_detail_deletesuccess(String result);
    void grAjax_detail_deletefail(String error);

}
