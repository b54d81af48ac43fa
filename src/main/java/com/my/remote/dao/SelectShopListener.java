package com.my.remote.dao;

import com.my.remote.bean.SelectShopBean;

public interface SelectShopListener {
    /**
     * user_pic is passed as a separate argument next to the bean.
     */
    void shopSuccess(SelectShopBean selectShopBean, String user_pic);
    void shopFailed(String error);
    void error();
}
