/*
 * Holds one detailed record of 33 fields and lets it move between Android components as a
 * Parcelable. writeToParcel writes 32 of them, 31 Strings plus the int twm_zt, in a fixed order.
 * CREATOR.createFromParcel starts from the no-argument constructor and reads them back in that
 * order, so the two methods must change together. The list imglist of CustomerdemandOrderImg items
 * is handled only through its getter and setter. Its field names include all of those in
 * CustomerdemandOrderBean, with the same types.
 */
package com.my.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * All fields are mutable through setters and no method synchronizes.
 */
public class CustomerdemandOrderBeandetail implements Parcelable {

    private String fw_money;
    private String jj_money;
    private String qt_money;
    private String fuwu_beizhu;
    private String service_city;
    private String fuwu_time;
    private String fuwu_rem;
    private String id;
    private String name;// 服务名称
    private String logo;// 图标Url
    private String chengxin;// 信誉等级
    private String tel;// 电话
    private String twn_teltype;
    /**
     * The only int field. It is written with writeInt as the fourteenth value and read back with
     * readInt at the same position; unset, it is 0.
     */
    private int twm_zt;
    private String twn_city;
    private String twm_des;
    private String twm_fbtime;
    private String fujianshu;
    private String twm_vis;
    private String service_count;
    private String service_acct;
    private String show_money;
    private String tsp_ktime;
    private String tsp_rem;
    private String tsp_sta;
    private String tsp_rmk;
    private String tuimoney;
    private String tuiliyou;
    private String tagtext;
    private String lng;
    private String lat;
    private String dizhi;
    /**
     * Stores the caller's list reference as given; nothing here copies it or replaces null with an
     * empty list.
     */
    private List<CustomerdemandOrderImg> imglist;
    /**
     * Returns 0 because the parcelled values are Strings and one int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format: fw_money through fuwu_rem come first, then id, name,
     * logo and the rest, ending with lng, lat and dizhi. A new parcelled field must be written and
     * read at the same position, and appending it after dizhi keeps all earlier positions intact.
     * flags is unused, and null Strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fw_money);
        dest.writeString(this.jj_money);
        dest.writeString(this.qt_money);
        dest.writeString(this.fuwu_beizhu);
        dest.writeString(this.service_city);
        dest.writeString(this.fuwu_time);
        dest.writeString(this.fuwu_rem);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.chengxin);
        dest.writeString(this.tel);
        dest.writeString(this.twn_teltype);
        dest.writeInt(this.twm_zt);
        dest.writeString(this.twn_city);
        dest.writeString(this.twm_des);
        dest.writeString(this.twm_fbtime);
        dest.writeString(this.fujianshu);
        dest.writeString(this.twm_vis);
        dest.writeString(this.service_count);
        dest.writeString(this.service_acct);
        dest.writeString(this.show_money);
        dest.writeString(this.tsp_ktime);
        dest.writeString(this.tsp_rem);
        dest.writeString(this.tsp_sta);
        dest.writeString(this.tsp_rmk);
        dest.writeString(this.tuimoney);
        dest.writeString(this.tuiliyou);
        dest.writeString(this.tagtext);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.dizhi);
    }

    /**
     * CREATOR builds instances through this constructor and then sets fields directly; a new
     * instance has null Strings, twm_zt 0 and imglist null.
     */
    public CustomerdemandOrderBeandetail() {
    }

    /**
     * Must stay public static final and named CREATOR, because Android looks it up by that name
     * when unparcelling.
     */
    public static final Parcelable.Creator<CustomerdemandOrderBeandetail> CREATOR = new Parcelable.Creator<CustomerdemandOrderBeandetail>() {
        // Reads by position: the eighth readString yields id because writeToParcel wrote seven
        // Strings before it. A readInt anywhere but the fourteenth position would misread the
        // stream from that point on. imglist is not read, so a rebuilt instance holds null there
        // until setImglist is called.
        public CustomerdemandOrderBeandetail createFromParcel(Parcel source) {
            CustomerdemandOrderBeandetail b = new CustomerdemandOrderBeandetail();
            b.fw_money = source.readString();
            b.jj_money = source.readString();
            b.qt_money = source.readString();
            b.fuwu_beizhu = source.readString();
            b.service_city = source.readString();
            b.fuwu_time = source.readString();
            b.fuwu_rem = source.readString();
            b.id=source.readString();
            b.name=source.readString();
            b.logo=source.readString();
            b.chengxin=source.readString();
            b.tel = source.readString();
            b.twn_teltype = source.readString();
            b.twm_zt = source.readInt();
            b.twn_city = source.readString();
        b.twm_des = source.readString();
        b.twm_fbtime = source.readString();
        b.fujianshu = source.readString();
        b.twm_vis = source.readString();
        b.service_count = source.readString();
        b.service_acct = source.readString();
        b.show_money = source.readString();
        b.tsp_ktime = source.readString();
        b.tsp_rem = source.readString();
        b.tsp_sta = source.readString();
        b.tsp_rmk = source.readString();
        b.tuimoney = source.readString();
        b.tuiliyou = source.readString();
        b.tagtext = source.readString();
            b.lng=source.readString();
            b.lat=source.readString();
            b.dizhi=source.readString();
            return b;
        }

        // Returns an array of the requested length with all slots null, for reading arrays of this
        // type from a parcel.
        public CustomerdemandOrderBeandetail[] newArray(int size) {
            return new CustomerdemandOrderBeandetail[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it change this bean's list.
     */
    public List<CustomerdemandOrderImg> getImglist() {
        return imglist;
    }

    public void setImglist(List<CustomerdemandOrderImg> imglist) {
        this.imglist = imglist;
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

    public String getTagtext() {
        return tagtext;
    }

    public void setTagtext(String tagtext) {
        this.tagtext = tagtext;
    }

    public String getFuwu_time() {
        return fuwu_time;
    }

    public void setFuwu_time(String fuwu_time) {
        this.fuwu_time = fuwu_time;
    }

    public String getTsp_rmk() {
        return tsp_rmk;
    }

    public void setTsp_rmk(String tsp_rmk) {
        this.tsp_rmk = tsp_rmk;
    }

    public String getFuwu_rem() {
        return fuwu_rem;
    }

    public void setFuwu_rem(String fuwu_rem) {
        this.fuwu_rem = fuwu_rem;
    }

    /**
     * fw_money, jj_money and qt_money are kept as text; nothing here parses, totals or compares
     * them.
     */
    public String getFw_money() {
        return fw_money;
    }

    public String getService_city() {
        return service_city;
    }

    public void setService_city(String service_city) {
        this.service_city = service_city;
    }

    public void setFw_money(String fw_money) {
        this.fw_money = fw_money;
    }

    public String getJj_money() {
        return jj_money;
    }

    public void setJj_money(String jj_money) {
        this.jj_money = jj_money;
    }

    public String getQt_money() {
        return qt_money;
    }

    public void setQt_money(String qt_money) {
        this.qt_money = qt_money;
    }

    public String getFuwu_beizhu() {
        return fuwu_beizhu;
    }

    public void setFuwu_beizhu(String fuwu_beizhu) {
        this.fuwu_beizhu = fuwu_beizhu;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getChengxin() {
        return chengxin;
    }

    public void setChengxin(String chengxin) {
        this.chengxin = chengxin;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTwn_teltype() {
        return twn_teltype;
    }

    public void setTwn_teltype(String twn_teltype) {
        this.twn_teltype = twn_teltype;
    }

    /**
     * Returns 0 when twm_zt was never set or read.
     */
    public int getTwm_zt() {
        return twm_zt;
    }

    public void setTwm_zt(int twm_zt) {
        this.twm_zt = twm_zt;
    }

    public String getTwn_city() {
        return twn_city;
    }

    public void setTwn_city(String twn_city) {
        this.twn_city = twn_city;
    }

    public String getTwm_des() {
        return twm_des;
    }

    public void setTwm_des(String twm_des) {
        this.twm_des = twm_des;
    }

    public String getTwm_fbtime() {
        return twm_fbtime;
    }

    public void setTwm_fbtime(String twm_fbtime) {
        this.twm_fbtime = twm_fbtime;
    }

    public String getFujianshu() {
        return fujianshu;
    }

    public void setFujianshu(String fujianshu) {
        this.fujianshu = fujianshu;
    }

    public String getTwm_vis() {
        return twm_vis;
    }

    public void setTwm_vis(String twm_vis) {
        this.twm_vis = twm_vis;
    }

    public String getService_count() {
        return service_count;
    }

    public void setService_count(String service_count) {
        this.service_count = service_count;
    }

    public String getService_acct() {
        return service_acct;
    }

    public void setService_acct(String service_acct) {
        this.service_acct = service_acct;
    }

    public String getShow_money() {
        return show_money;
    }

    public void setShow_money(String show_money) {
        this.show_money = show_money;
    }

    public String getTsp_rem() {
        return tsp_rem;
    }

    public void setTsp_rem(String tsp_rem) {
        this.tsp_rem = tsp_rem;
    }

    public String getTsp_ktime() {
        return tsp_ktime;
    }

    public void setTsp_ktime(String tsp_ktime) {
        this.tsp_ktime = tsp_ktime;
    }

    /**
     * Returns the raw String; a status test must compare text, not an int.
     */
    public String getTsp_sta() {
        return tsp_sta;
    }

    public void setTsp_sta(String tsp_sta) {
        this.tsp_sta = tsp_sta;
    }

    /**
     * lng and lat are independent Strings with no format check and no requirement that both be
     * present.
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

    /**
     * dizhi is the last value in the parcel order, so new parcelled fields belong after it in both
     * methods.
     */
    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }
}
