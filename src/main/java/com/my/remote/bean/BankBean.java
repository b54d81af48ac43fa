package com.my.remote.bean;

/**
 * One bank card or Alipay account of the user (select_bankYH list): id, bank or account name, card number.
 */
public class BankBean {
    private String id;
    private String name;
    private String no;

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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
