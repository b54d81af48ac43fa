package com.my.remote.dao;

import com.my.remote.bean.SelectShopBean;

public interface SelectShopListener {
    /**
     * msg is passed as a separate argument next to the bean.
     */
    void shopSuccess(SelectShopBean bean, String msg);
    void shopFailed(String error);
    void error();
}
