/*
 * Holds twelve string fields for one address record and makes it Parcelable so it can pass through
 * a Parcel. Callers fill it through the setters. writeToParcel then flattens the fields in a fixed
 * order, and CREATOR builds a new instance by reading them back in that same order. No setter
 * checks its input, so empty or null values pass through unchanged.
 */
package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    /**
     * Every field is a String, lng and lat included, so no number is parsed or range-checked here.
     * Null is a valid value for each field and survives the parcel round trip, because writeString
     * and readString both carry null.
     */
    private String mrc_name;
    private String mrc_tel;
    private String mrc_id;
    private String mrc_def;
    private String sheng;
    private String city;
    private String qu;
    private String mrc_addr;
    private String lng;
    private String lat;
    private String dizhi;//详细地址
    private String qu_id;

    public String getMrc_name() {
        return mrc_name;
    }

    public void setMrc_name(String mrc_name) {
        this.mrc_name = mrc_name;
    }

    public String getMrc_tel() {
        return mrc_tel;
    }

    public void setMrc_tel(String mrc_tel) {
        this.mrc_tel = mrc_tel;
    }

    public String getMrc_id() {
        return mrc_id;
    }

    public void setMrc_id(String mrc_id) {
        this.mrc_id = mrc_id;
    }

    public String getMrc_def() {
        return mrc_def;
    }

    public void setMrc_def(String mrc_def) {
        this.mrc_def = mrc_def;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getMrc_addr() {
        return mrc_addr;
    }

    public void setMrc_addr(String mrc_addr) {
        this.mrc_addr = mrc_addr;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getQu_id() {
        return qu_id;
    }

    public void setQu_id(String qu_id) {
        this.qu_id = qu_id;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in declaration order and ignores flags, since nothing nested needs
     * them. createFromParcel reads by position, so adding, removing or reordering a field here
     * without the same change there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mrc_name);
        dest.writeString(mrc_tel);
        dest.writeString(mrc_id);
        dest.writeString(mrc_def);
        dest.writeString(sheng);
        dest.writeString(city);
        dest.writeString(qu);
        dest.writeString(mrc_addr);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(dizhi);
        dest.writeString(qu_id);
    }

    /**
     * Rebuilds an AddressBean from a Parcel written by writeToParcel. Being nested in the class,
     * it can assign the private fields directly. Reading mrc_name first and qu_id last mirrors the
     * write order exactly.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            AddressBean addressBean = new AddressBean();
            addressBean.mrc_name = source.readString();
            addressBean.mrc_tel = source.readString();
            addressBean.mrc_id = source.readString();
            addressBean.mrc_def = source.readString();
            addressBean.sheng = source.readString();
            addressBean.city = source.readString();
            addressBean.qu = source.readString();
            addressBean.mrc_addr = source.readString();
            addressBean.lng = source.readString();
            addressBean.lat = source.readString();
            addressBean.dizhi = source.readString();
            addressBean.qu_id = source.readString();
            return addressBean;
        }

        // Only allocates a typed array of the requested size, with every element null, for the
        // Parcel framework to fill.
        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
