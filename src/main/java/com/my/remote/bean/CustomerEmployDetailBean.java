/*
 * Holds one record of 29 fields, 28 Strings plus the int teo_sta, and lets it move between Android
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order.
 * CREATOR.createFromParcel builds a fresh instance with the no-argument constructor and reads the
 * values back in that same order, so the two sequences must stay aligned. The getters and setters
 * read and write single fields with no checks or conversion, and no field is derived from another.
 */
package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are mutable through setters and no method synchronizes, so an instance shared between
 * threads needs outside coordination.
 */
public class CustomerEmployDetailBean implements Parcelable {
    private String id;
    private String logo;
    private String name;
    private String address;
    /**
     * The only primitive field. It starts at 0, while every String field starts at null, and it
     * crosses the parcel with writeInt/readInt instead of writeString/readString.
     */
    private int teo_sta;
    private String teo_ktime;
    /**
     * This field and the other money-named fields below keep text exactly as set. Code that adds
     * or compares them must parse them itself and handle null or non-numeric values.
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
    private String tuimoney;
    private String tuiliyou;
    private String xianshi_id;
    /**
     * lng and lat are two independent Strings; nothing here checks that both are set or that they
     * parse as numbers.
     */
    private String lng;
    private String lat;
    private String dizhi;
    private String zhekou;
    private String zhekou_money;
    private String start_time;
    private String end_time;
    private String type;

    /**
     * Returns 0 because the parcel carries only Strings and one int, with no file descriptors that
     * would need the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields by position, with no names or count header, so the reader depends only
     * on order. Inserting, removing or swapping a line here without the same change in
     * createFromParcel shifts every later value into the wrong field. A writeInt/readString
     * mismatch at teo_sta's position also misreads the rest of the stream. flags is ignored, and
     * null Strings go through writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.name);
        dest.writeString(this.address);
        // teo_sta is the fifth value written, and createFromParcel reads it fifth with readInt.
        dest.writeInt(this.teo_sta);
        dest.writeString(this.teo_ktime);
        dest.writeString(this.show_money);
        dest.writeString(this.fuwu_time);
        dest.writeString(this.fuwu_money);
        dest.writeString(this.jiaji_money);
        dest.writeString(this.qita_money);
        dest.writeString(this.tel);
        dest.writeString(this.teo_rem);
        dest.writeString(this.service_name);
        dest.writeString(this.service_address);
        dest.writeString(this.service_content);
        dest.writeString(this.service_not);
        dest.writeString(this.tagtext);
        dest.writeString(this.tuimoney);
        dest.writeString(this.tuiliyou);
        dest.writeString(this.xianshi_id);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.dizhi);
        dest.writeString(this.zhekou);
        dest.writeString(this.zhekou_money);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.type);
    }

    /**
     * CREATOR needs this constructor because it starts from an empty instance and then fills
     * fields directly; a new instance has null Strings and teo_sta 0.
     */
    public CustomerEmployDetailBean() {
    }

    /**
     * Android finds this field by its name when rebuilding instances, so it must keep the name
     * CREATOR and stay public static final.
     */
    public static final Creator<CustomerEmployDetailBean> CREATOR = new Creator<CustomerEmployDetailBean>() {
        // Assigns the private fields directly, which is allowed because the anonymous class is
        // nested in this class. It reads in exactly the write order: the sixth value read is
        // teo_ktime because writeToParcel wrote id, logo, name, address, teo_sta and then
        // teo_ktime.
        public CustomerEmployDetailBean createFromParcel(Parcel source) {
            CustomerEmployDetailBean b = new CustomerEmployDetailBean();
            b.id = source.readString();
            b.logo = source.readString();
            b.name = source.readString();
            b.address = source.readString();
            b.teo_sta = source.readInt();
            b.teo_ktime = source.readString();
            b.show_money = source.readString();
            b.fuwu_time = source.readString();
            b.fuwu_money = source.readString();
            b.jiaji_money = source.readString();
            b.qita_money = source.readString();
            b.tel = source.readString();
            b.teo_rem = source.readString();
            b.service_name = source.readString();
            b.service_address = source.readString();
            b.service_content = source.readString();
            b.service_not = source.readString();
            b.tagtext = source.readString();
            b.tuimoney = source.readString();
            b.tuiliyou = source.readString();
            b.xianshi_id = source.readString();
            b.lng = source.readString();
            b.lat = source.readString();
            b.dizhi = source.readString();
            b.zhekou = source.readString();
            b.zhekou_money = source.readString();
            b.start_time = source.readString();
            b.end_time = source.readString();
            b.type = source.readString();
            return b;
        }

        // Returns an array of the requested length with every slot null; it is used when an array
        // of this type is read from a parcel.
        public CustomerEmployDetailBean[] newArray(int size) {
            return new CustomerEmployDetailBean[size];
        }
    };

    /**
     * The accessors below are plain field reads and writes with no validation or copying. A setter
     * stores whatever it is given, null included, and a value is carried across a parcel only if
     * it is set before writeToParcel runs.
     */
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

    /**
     * Returns 0 both for a never-set value and for an explicit 0, so the two cannot be told apart
     * here.
     */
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

    /**
     * name is declared third and parcelled third, even though its accessors sit further down.
     */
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

    /**
     * Returns the stored String unchanged; no numeric form is kept alongside it.
     */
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

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public String getZhekou_money() {
        return zhekou_money;
    }

    public void setZhekou_money(String zhekou_money) {
        this.zhekou_money = zhekou_money;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * type is the last value in the parcel order. A new field appended after it must go at the end
     * of both writeToParcel and createFromParcel so that earlier positions stay as they are.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
