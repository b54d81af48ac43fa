/*
 * Holds one first-level category together with its nested second-level categories, so a parsed
 * answer yields the whole two-level tree.
 */
package com.my.remote.bean;

import java.util.ArrayList;

/**
 * A first-level service category (all_service list): id, name and its second-level categories.
 */
public class FirstServerBean {
    private String id;
    private String name;
    /**
     * Null until set, so a category read without a list gives null here rather than an empty list.
     */
    private ArrayList<SecondServerBean> list;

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

    public ArrayList<SecondServerBean> getList() {
        return list;
    }

    public void setList(ArrayList<SecondServerBean> list) {
        this.list = list;
    }
}
