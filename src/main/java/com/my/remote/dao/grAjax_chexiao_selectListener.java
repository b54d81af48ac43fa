/*
 * Outcome of grAjax_chexiao_selectDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface grAjax_chexiao_selectListener {
    void grAjax_chexiao_selectsuccess(String result);
    void grAjax_chexiao_selectfail(String error);

}
