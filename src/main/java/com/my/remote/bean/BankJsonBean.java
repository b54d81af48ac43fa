package com.my.remote.bean;

/**
 * One bank of assets/bank.json ("bank" array): its name and the drawable name of its logo (path).
 */
public class BankJsonBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
