package com.my.remote.dao;

public interface StringListener {
    /**
     * Shared by SendGoodsDao, SharePayDao, StringDao and XqDetailDelectDao among others.
     */
    void onSuccess(String errorcontent);
    void onFailed(String errorcontent);

}
