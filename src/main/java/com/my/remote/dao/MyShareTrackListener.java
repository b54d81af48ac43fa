/*
 * Error has no argument, success yields a MyShareProBean, and failure yields a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MyShareProBean;

public interface MyShareTrackListener {
    void error();
    void trackSuccess(MyShareProBean bean);
    void trackFailed(String msg);
}
