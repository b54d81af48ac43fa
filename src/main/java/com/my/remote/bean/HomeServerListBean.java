package com.my.remote.bean;

import java.util.ArrayList;

/**
 * One page of the home page's service list: the list of the whole answer.
 */
public class HomeServerListBean {
    private ArrayList<HomeServerBean> list;

    public ArrayList<HomeServerBean> getList() {
        return list;
    }

    public void setList(ArrayList<HomeServerBean> list) {
        this.list = list;
    }
}
