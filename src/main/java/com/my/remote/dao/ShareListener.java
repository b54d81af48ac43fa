package com.my.remote.dao;

import com.my.remote.bean.ShareBean;

import java.util.ArrayList;

public interface ShareListener {
    /**
     * sbList comes with a bi string; ShouShareListListener passes the list alone.
     */
    void shareSuccess(ArrayList<ShareBean> sbList, String bi);
    void shareFailed(String error);
    void error();
}
