package com.my.remote.bean;

import java.util.ArrayList;

/**
 * The life-service sub-categories answer (news_job_class): its list.
 */
public class LifeServerBean {
    private ArrayList<ServerListTwo> list;

    public ArrayList<ServerListTwo> getList() {
        return list;
    }

    public void setList(ArrayList<ServerListTwo> list) {
        this.list = list;
    }
}
