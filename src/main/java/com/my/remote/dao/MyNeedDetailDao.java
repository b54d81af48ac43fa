/*
 * Takes demand_id without a Context, and results go to MyNeedDetailListener.
 */
package com.my.remote.dao;

public interface MyNeedDetailDao {
    void getDetail(String demand_id,MyNeedDetailListener listener);
}
