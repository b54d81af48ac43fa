package com.my.remote.dao;

/**
 * Loads one page without a Context; the outcome goes to MakeMoneyListener.
 */
public interface MakeMoneyDao {
    void getData(String page,MakeMoneyListener listener);
}
