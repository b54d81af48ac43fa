/*
 * Plain mutable holder for an int status, a message, tei_ms text and three int ratings, each with
 * a getter and setter that store values unchanged.
 */
package com.my.remote.bean;

public class FacePingjiaBean {

    private int  status;// 1成功/0失败
    private String msg;
    private String tei_ms;
    /**
     * int fields start at 0, so a bean whose status and ratings were never set reads as the 0 case
     * in each of them.
     */
    private int fwxl;// 服务效率 1好评 0差评
    private int fwtd;// 服务态度 1好评 0差评
    private int fwzl;// 服务质量 1好评 0差评

    public int getStatus () {
        return status;
    }
    public void setStatus (int status) {
        this.status = status;
    }
    public String getMsg () {
        return msg;
    }
    public void setMsg (String msg) {
        this.msg = msg;
    }
    public String getTei_ms () {
        return tei_ms;
    }
    public void setTei_ms (String tei_ms) {
        this.tei_ms = tei_ms;
    }
    public int getFwxl () {
        return fwxl;
    }
    public void setFwxl (int fwxl) {
        this.fwxl = fwxl;
    }
    public int getFwtd () {return fwtd;}
    public void setFwtd (int fwtd) {
        this.fwtd = fwtd;
    }
    public int getFwzl () {return fwzl;}

    public void setFwzl (int fwzl) {
        this.fwzl = fwzl;
    }
}
