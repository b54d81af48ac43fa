package com.my.remote.bean;

/**
 * Answer to deleting a posted house, job or résumé: status (1 done) and message.
 */
public class FbZufangDeleteBean {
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
