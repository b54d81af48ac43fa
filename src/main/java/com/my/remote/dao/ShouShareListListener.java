/*
 * Success passes an ArrayList of ShareBean alone; failure passes error text.
 */
package com.my.remote.dao;

import com.my.remote.bean.ShareBean;

import java.util.ArrayList;

public interface ShouShareListListener {
    void listSuccess(ArrayList<ShareBean> sbList);
    void listFailed(String error);

}
