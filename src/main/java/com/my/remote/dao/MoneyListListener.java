/*
 * Success hands over an ArrayList of MoneyBean, and failure hands over a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.MoneyBean;

import java.util.ArrayList;

public interface MoneyListListener {
    void moneySuccess(ArrayList<MoneyBean> list);
    void moneyFailed(String msg);
}
