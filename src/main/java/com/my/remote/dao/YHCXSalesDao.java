package com.my.remote.dao;

public interface YHCXSalesDao {
    /**
     * page is the only input; results arrive as a databean list.
     */
    void getdata(String page,YHCXSalesListener yhcxSalesListener);
}
