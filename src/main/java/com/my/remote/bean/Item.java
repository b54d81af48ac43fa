package com.my.remote.bean;

/**
 * A choice in a list: the id sent to the server and the name shown.
 */
public class Item {
    private String id;
    private String name;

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
}
