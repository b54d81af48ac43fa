package com.my.remote.bean;

/**
 * A plain answer: status (1 success, 0 failure) and message.
 */
public class StringBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
