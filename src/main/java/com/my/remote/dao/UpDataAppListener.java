package com.my.remote.dao;

import com.my.remote.bean.AppBean;

public interface UpDataAppListener {
    /**
     * Success passes an AppBean; failure passes text only.
     */
    void success(AppBean ab);
    void failed(String error);
}
