package com.my.remote.dao;

/**
 * msi_bh is a String; no Context parameter is taken.
 */
public interface MyServerDao {
    void getList(String msi_bh,MyServerListener listener);
}
