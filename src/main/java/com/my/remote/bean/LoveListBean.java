package com.my.remote.bean;

import java.util.ArrayList;

/**
 * The "you may like" answer (youhui_son_server_list): its list.
 */
public class LoveListBean {
    private ArrayList<LoveBean> list;

    public ArrayList<LoveBean> getList() {
        return list;
    }

    public void setList(ArrayList<LoveBean> list) {
        this.list = list;
    }
}
