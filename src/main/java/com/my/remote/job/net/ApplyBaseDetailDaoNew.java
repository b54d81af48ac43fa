/*
 * Same lookup by ab_bh, but its results go to ApplyBaseDetailListenerNew instead.
 */
package com.my.remote.job.net;

/**
 * 获取求职者详情 inter
 *
 */
public interface ApplyBaseDetailDaoNew {
    void getdata(String ab_bh , ApplyBaseDetailListenerNew mListener);
}
