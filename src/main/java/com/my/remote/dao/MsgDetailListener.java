/*
 * Success yields one MessageDetailBean, and failure yields a message string.
 */
package com.my.remote.dao;

import com.my.remote.bean.MessageDetailBean;

public interface MsgDetailListener {
    void msgSuccess(MessageDetailBean bean);
    void msgFailed(String msg);
}
