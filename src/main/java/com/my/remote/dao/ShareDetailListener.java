package com.my.remote.dao;

import com.my.remote.bean.ShareDetailBean;

public interface ShareDetailListener {
    /**
     * msg arrives as a separate string next to the detail bean.
     */
    void detailSuccess(ShareDetailBean bean, String msg);
    void detailFailed(String error);
    void error();
}
