/*
 * Callbacks for buy_my_pingjia_detailDao.show; none of the three carries any data.
 */
package com.my.remote.dao;

public interface buy_my_pingjia_detailListener {
    void success();
    void error();
    void failed();
}
