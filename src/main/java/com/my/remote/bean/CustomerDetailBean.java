/*
 * Holds twenty-one fields for one detail record, twenty Strings plus the int teo_sta, and makes
 * the record Parcelable. writeToParcel flattens the fields in declaration order. CREATOR builds a
 * fresh instance through the no-argument constructor and reads the fields back in that same order,
 * so the two lists must stay in lockstep. Getters and setters store and return values unchanged,
 * with no checks.
 */
package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：退款详情的拆分bean<br>
 * 功能：退款详情的bean封装<br>
 */

public class CustomerDetailBean implements Parcelable {
    private String id;
    private String logo;
    private String name;
    private String address;
    /**
     * teo_sta is the only primitive field. It defaults to 0, so an instance whose teo_sta was
     * never set parcels and reads back as 0, just like an explicit 0.
     */
    private int teo_sta;
    private String teo_ktime;
    /**
     * The money and time fields are kept as raw strings, and nothing here parses, sums or compares
     * them. A caller combining show_money, fuwu_money, jiaji_money and qita_money must parse each
     * one and handle null itself.
     */
    private String show_money;
    private String fuwu_time;
    private String fuwu_money;
    private String jiaji_money;
    private String qita_money;
    private String tel;
    private String teo_rem;
    private String service_name;
    private String service_address;
    private String service_content;
    private String service_not;
    private String tagtext;

    /**
     * tuimoney and tuiliyou are parceled right after tagtext like every other field, so they
     * survive the round trip even though they are set independently of the rest.
     */
    private String tuimoney;
    private String tuiliyou;

    private String xianshi_id;//限时活动的id

    /**
     * CREATOR relies on this no-argument constructor to create an empty instance before filling
     * its fields from the Parcel.
     */
    public CustomerDetailBean() {
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order fixes the layout: teo_sta goes fifth with writeInt, and every other field
     * uses writeString. Any new field must be written and read at the same position with the same
     * type. Otherwise readString would consume the int slot and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(teo_sta);
        dest.writeString(teo_ktime);
        dest.writeString(show_money);
        dest.writeString(fuwu_time);
        dest.writeString(fuwu_money);
        dest.writeString(jiaji_money);
        dest.writeString(qita_money);
        dest.writeString(tel);
        dest.writeString(teo_rem);
        dest.writeString(service_name);
        dest.writeString(service_address);
        dest.writeString(service_content);
        dest.writeString(service_not);
        dest.writeString(tagtext);
        dest.writeString(tuimoney);
        dest.writeString(tuiliyou);
        dest.writeString(xianshi_id);
    }

    /**
     * Reads the twenty-one values back in write order, taking teo_sta with readInt as the fifth
     * value. A null String written by writeString comes back as null, so unset fields stay unset.
     */
    public static final Creator<CustomerDetailBean> CREATOR = new Creator<CustomerDetailBean>() {
        @Override
        public CustomerDetailBean createFromParcel(Parcel source) {
            CustomerDetailBean cus = new CustomerDetailBean();
            cus.id = source.readString();
            cus.logo = source.readString();
            cus.name = source.readString();
            cus.address = source.readString();
            cus.teo_sta = source.readInt();
            cus.teo_ktime = source.readString();
            cus.show_money = source.readString();
            cus.fuwu_time = source.readString();
            cus.fuwu_money = source.readString();
            cus.jiaji_money = source.readString();
            cus.qita_money = source.readString();
            cus.tel = source.readString();
            cus.teo_rem = source.readString();
            cus.service_name = source.readString();
            cus.service_address = source.readString();
            cus.service_content = source.readString();
            cus.service_not = source.readString();
            cus.tagtext = source.readString();
            cus.tuimoney = source.readString();
            cus.tuiliyou = source.readString();
            cus.xianshi_id = source.readString();
            return cus;
        }

        // Allocates a typed array of the requested size, with every element null, for the
        // framework to fill.
        @Override
        public CustomerDetailBean[] newArray(int size) {
            return new CustomerDetailBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTeo_sta() {
        return teo_sta;
    }

    public void setTeo_sta(int teo_sta) {
        this.teo_sta = teo_sta;
    }

    public String getTeo_ktime() {
        return teo_ktime;
    }

    public void setTeo_ktime(String teo_ktime) {
        this.teo_ktime = teo_ktime;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getFuwu_time() {
        return fuwu_time;
    }

    public void setFuwu_time(String fuwu_time) {
        this.fuwu_time = fuwu_time;
    }

    public String getFuwu_money() {
        return fuwu_money;
    }

    public void setFuwu_money(String fuwu_money) {
        this.fuwu_money = fuwu_money;
    }

    public String getJiaji_money() {
        return jiaji_money;
    }

    public void setJiaji_money(String jiaji_money) {
        this.jiaji_money = jiaji_money;
    }

    public String getQita_money() {
        return qita_money;
    }

    public void setQita_money(String qita_money) {
        this.qita_money = qita_money;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTeo_rem() {
        return teo_rem;
    }

    public void setTeo_rem(String teo_rem) {
        this.teo_rem = teo_rem;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_address() {
        return service_address;
    }

    public void setService_address(String service_address) {
        this.service_address = service_address;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getService_not() {
        return service_not;
    }

    public void setService_not(String service_not) {
        this.service_not = service_not;
    }

    public String getTagtext() {
        return tagtext;
    }

    public void setTagtext(String tagtext) {
        this.tagtext = tagtext;
    }

    public String getTuimoney() {
        return tuimoney;
    }

    public void setTuimoney(String tuimoney) {
        this.tuimoney = tuimoney;
    }

    public String getTuiliyou() {
        return tuiliyou;
    }

    public void setTuiliyou(String tuiliyou) {
        this.tuiliyou = tuiliyou;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXianshi_id() {
        return xianshi_id;
    }

    public void setXianshi_id(String xianshi_id) {
        this.xianshi_id = xianshi_id;
    }
}
