/*
 * Holds seven string fields for one record, each reached through a getter and setter that store
 * and return the value unchanged.
 */
package com.my.remote.bean;

/**
 * 类名：企业认证的bean<br>
 * 功能：企业认证界面的数据封装<br>
 */

public class CompanyBean {
    /**
     * The five mrm_ fields are plain strings with no format check. mrm_front is a separate field
     * from img_front, and this class never keeps the two in step.
     */
    private String mrm_name;
    private String mrm_don;
    private String mrm_front;
    private String mrm_cper;
    private String mrm_cdon;
    //正反面
    private String img_front;
    /**
     * img_front and img_verso are independent: setting one leaves the other null until it is set,
     * so a caller needing both must check each.
     */
    private String img_verso;

    public String getMrm_name() {
        return mrm_name;
    }

    public void setMrm_name(String mrm_name) {
        this.mrm_name = mrm_name;
    }

    public String getMrm_don() {
        return mrm_don;
    }

    public void setMrm_don(String mrm_don) {
        this.mrm_don = mrm_don;
    }

    public String getMrm_front() {
        return mrm_front;
    }

    public void setMrm_front(String mrm_front) {
        this.mrm_front = mrm_front;
    }

    public String getMrm_cper() {
        return mrm_cper;
    }

    public void setMrm_cper(String mrm_cper) {
        this.mrm_cper = mrm_cper;
    }

    public String getMrm_cdon() {
        return mrm_cdon;
    }

    public void setMrm_cdon(String mrm_cdon) {
        this.mrm_cdon = mrm_cdon;
    }

    public String getImg_front() {
        return img_front;
    }

    public void setImg_front(String img_front) {
        this.img_front = img_front;
    }

    public String getImg_verso() {
        return img_verso;
    }

    public void setImg_verso(String img_verso) {
        this.img_verso = img_verso;
    }
}
