/*
 * Receives either the parsed detail bean on success or a message describing the failure.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.ApplyBaseDetailBean;

/**
 * 获取求职者详情 listener
 *
 */
public interface ApplyBaseDetailListener {
    void onSuccess(ApplyBaseDetailBean mApplyBaseDetailBean);
    void onFail(String msg);
}
