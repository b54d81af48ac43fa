/*
 * Callbacks for buy_share_detailDao: success passes both a MyBuyDetailBean and a result string;
 * failure passes a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyBuyDetailBean;

public interface buy_share_detailListener {
    void buy_share_detailSuccess(MyBuyDetailBean bean, String result);
    void buy_share_detailFailed(String failed);
    void error();
}
