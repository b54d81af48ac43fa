package com.my.remote.bean;

import java.util.ArrayList;

/**
 * A second-level category of the "more" screen: id, name and its third-level categories (list1).
 */
public class LifeSecondBean {
    private String id;
    private String name;
    private ArrayList<Lifebean> list1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Lifebean> getList1() {
        return list1;
    }

    public void setList1(ArrayList<Lifebean> list1) {
        this.list1 = list1;
    }
}
