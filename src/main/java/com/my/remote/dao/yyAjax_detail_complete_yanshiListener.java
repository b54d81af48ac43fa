/*
 * Outcome of yyAjax_detail_complete_yanshiDao: a result string on success, an error message on
 * failure.
 */
package com.my.remote.dao;

public interface yyAjax_detail_complete_yanshiListener {
    void yyAjax_detail_complete_yanshisuccess(String result);
    void yyAjax_detail_complete_yanshifail(String error);

}
