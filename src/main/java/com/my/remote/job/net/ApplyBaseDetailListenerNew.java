/*
 * Like ApplyBaseDetailListener, plus eroor(), a message-less callback that ApplyBaseDetailImplNew
 * uses for parse and network failures.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.ApplyBaseDetailBeanNew;

/**
 * 获取求职者详情 listener
 *
 */
public interface ApplyBaseDetailListenerNew {
    void onSuccess(ApplyBaseDetailBeanNew mApplyBaseDetailBean);

    void onFail(String msg);

    void eroor();
}
