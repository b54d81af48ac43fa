/*
 * Declares a lookup by ab_bh whose result goes to an ApplyBaseDetailListener.
 */
package com.my.remote.job.net;

/**
 * 获取求职者详情 inter
 *
 */
public interface ApplyBaseDetailDao {
    void getdata(String ab_bh , ApplyBaseDetailListener mListener);
}
