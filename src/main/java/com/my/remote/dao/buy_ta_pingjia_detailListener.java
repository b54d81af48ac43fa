/*
 * Callbacks for buy_ta_pingjia_detailDao: a result string, a failure message, or an argument-less
 * error().
 */
package com.my.remote.dao;

public interface buy_ta_pingjia_detailListener {
    void buy_ta_pingjia_detailSuccess(String result);
    void buy_ta_pingjia_detailFail(String failed);
    void error();
}
