package com.my.remote.bean;

import java.util.ArrayList;

/**
 * A first-level category of the "more" screen (news_all_service list): name and second-level\ncategories.
 */
public class LifeFirstBean {
    private String name;
    private ArrayList<LifeSecondBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<LifeSecondBean> getList() {
        return list;
    }

    public void setList(ArrayList<LifeSecondBean> list) {
        this.list = list;
    }
}
