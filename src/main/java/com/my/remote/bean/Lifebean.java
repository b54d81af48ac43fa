package com.my.remote.bean;

/**
 * A third-level category of the "more" screen: id and name.
 */
public class Lifebean {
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
