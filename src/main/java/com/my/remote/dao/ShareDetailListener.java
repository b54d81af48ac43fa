package com.my.remote.dao;

import com.my.remote.bean.ShareDetailBean;

public interface ShareDetailListener {
    /**
     * bi arrives as a separate string next to the detail bean.
     */
    void detailSuccess(ShareDetailBean shareDetailBean, String bi);
    void detailFailed(String error);
    void error();
}
