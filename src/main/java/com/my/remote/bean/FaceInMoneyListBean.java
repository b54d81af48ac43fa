package com.my.remote.bean;

import java.util.ArrayList;

/**
 * One page of face-to-face payments received: the list of the whole answer.
 */
public class FaceInMoneyListBean {
    private ArrayList<FaceInMoneyBean> list;

    public ArrayList<FaceInMoneyBean> getList() {
        return list;
    }

    public void setList(ArrayList<FaceInMoneyBean> list) {
        this.list = list;
    }
}
