package com.my.remote.dao;

public interface YHCXSalesDao {
    /**
     * uid is the only input; results arrive as a databean list.
     */
    void getdata(String uid,YHCXSalesListener yhcxSalesListener);
}
