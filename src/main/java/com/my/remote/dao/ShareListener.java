package com.my.remote.dao;

import com.my.remote.bean.ShareBean;

import java.util.ArrayList;

public interface ShareListener {
    /**
     * list comes with a msg string; ShouShareListListener passes the list alone.
     */
    void shareSuccess(ArrayList<ShareBean> list, String msg);
    void shareFailed(String error);
    void error();
}
