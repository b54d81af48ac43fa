/*
 * Wraps one String field, and being Serializable lets lists of it travel inside ZuFangDetailBean.
 */
package com.my.remote.bean;

import java.io.Serializable;

public class imgurl implements Serializable {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
