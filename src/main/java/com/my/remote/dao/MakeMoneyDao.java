package com.my.remote.dao;

/**
 * Looks up by id without a Context; the outcome goes to MakeMoneyListener.
 */
public interface MakeMoneyDao {
    void getData(String id,MakeMoneyListener listener);
}
