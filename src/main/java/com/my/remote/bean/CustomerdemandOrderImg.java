package com.my.remote.bean;

/**
 * One picture of a demand order detail (imglist): its url.
 */
public class CustomerdemandOrderImg {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
