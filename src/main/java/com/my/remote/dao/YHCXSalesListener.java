/*
 * Success pairs a message with an ArrayList of databean; failure gives text, while OnError passes
 * nothing.
 */
package com.my.remote.dao;

import com.my.remote.bean.databean;

import java.util.ArrayList;

public interface YHCXSalesListener {
    /**
     * OnFail receives the failure message.
     */
    void OnSuccess(String successmsg, ArrayList<databean> list);
    void OnFail(String msg);
    void OnError();
}
