/*
 * Delivers an ArrayList of UnitBean through onSussecc, or error text through onFail.
 */
package com.my.remote.dao;

import com.my.remote.bean.UnitBean;

import java.util.ArrayList;

public interface SsuStringListener {
    void onSussecc(ArrayList<UnitBean> serveList);
    void onFail(String error);
}
