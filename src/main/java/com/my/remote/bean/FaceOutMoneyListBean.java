package com.my.remote.bean;

import java.util.ArrayList;

/**
 * One page of face-to-face payments made: the list of the whole answer.
 */
public class FaceOutMoneyListBean {
    private ArrayList<FaceOutMoneyBean> list;

    public ArrayList<FaceOutMoneyBean> getList() {
        return list;
    }

    public void setList(ArrayList<FaceOutMoneyBean> list) {
        this.list = list;
    }
}
