package com.my.remote.dao;

import com.my.remote.bean.databean;

import java.util.ArrayList;

public interface YHCXSalesListener {
    /**
     * OnFail's argument is named successmsg but arrives on the failure path.
     */
    void OnSuccess(String successmsg, ArrayList<databean> list);
    void OnFail(String successmsg);
    void OnError();
}
