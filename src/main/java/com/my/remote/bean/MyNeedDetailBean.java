/*
 * Holds the full detail of one demand together with the chosen provider's offer. That covers the
 * demand's title, text, status and counts; the provider's shop, logo, contact and address; the
 * service time; several money values; and a list of image entries. All members are private, each
 * with a plain getter and setter, and no method reads another field, so nothing keeps the money
 * values or counts consistent with one another. Strings start as null, the three int fields at 0,
 * and the list at null until setImglist is called.
 */
package com.my.remote.bean;

import java.util.List;

public class MyNeedDetailBean {
    private String id;
    private String fuwu_time; //  服务时间
    /**
     * The type code is kept as a String, so compare it with "1", "2" or "3" using equals, not
     * against ints.
     */
    private String twm_type; // 需求的类型1:机车2:猛犸3:驼队

    public String getTwm_type() {
        return twm_type;
    }

    public void setTwm_type(String twm_type) {
        this.twm_type = twm_type;
    }

    public String getFw_des() {
        return fw_des;
    }

    public void setFw_des(String fw_des) {
        this.fw_des = fw_des;
    }

    private String fw_des; // 服务描述
    private String address;
    private String fw_tel; //	:	服务商客服电话
    private String fw_address; //	:	服务商客户地址
    private String fuwu_rem;//	:	服务备注
    private String fuwu_money;//	:	服务总额
    /**
     * The setter stores the caller's list itself and the getter hands back that same reference, so
     * edits through either side change what the bean holds. It is null, not empty, until set.
     */
    private List<MyNeedDetailImgBean> imglist;   //	服务商提供服务的集合

    public String getDianpu() {
        return dianpu;
    }

    public void setDianpu(String dianpu) {
        this.dianpu = dianpu;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String dianpu; //服务商店铺名称
    private String logo; //服务商logo

    public String getFuwu_time() {
        return fuwu_time;
    }

    public void setFuwu_time(String fuwu_time) {
        this.fuwu_time = fuwu_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getXuanzhongcount() {
        return xuanzhongcount;
    }

    public void setXuanzhongcount(int xuanzhongcount) {
        this.xuanzhongcount = xuanzhongcount;
    }

    public int getTwn_teltype() {
        return twn_teltype;
    }

    public void setTwn_teltype(int twn_teltype) {
        this.twn_teltype = twn_teltype;
    }

    /**
     * Starts at 0 when never set. Since 0 is also a real count, the value alone does not show
     * whether one was received.
     */
    private int xuanzhongcount;//已选中的个数
    /**
     * An int with no stated codes; it reads 0 until setTwn_teltype is called.
     */
    private int twn_teltype;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getTwm_vis() {
        return twm_vis;
    }

    public void setTwm_vis(String twm_vis) {
        this.twm_vis = twm_vis;
    }

    public int getTwm_zt() {
        return twm_zt;
    }

    public void setTwm_zt(int twm_zt) {
        this.twm_zt = twm_zt;
    }

    public String getTwm_title() {
        return twm_title;
    }

    public void setTwm_title(String twm_title) {
        this.twm_title = twm_title;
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

    public List<MyNeedDetailImgBean> getImglist() {
        return imglist;
    }

    public void setImglist(List<MyNeedDetailImgBean> imglist) {
        this.imglist = imglist;
    }

    public String getFw_tel() {
        return fw_tel;
    }

    public void setFw_tel(String fw_tel) {
        this.fw_tel = fw_tel;
    }

    public String getFuwu_rem() {
        return fuwu_rem;
    }

    public void setFuwu_rem(String fuwu_rem) {
        this.fuwu_rem = fuwu_rem;
    }

    public String getFw_address() {
        return fw_address;
    }

    public void setFw_address(String fw_address) {
        this.fw_address = fw_address;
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

    /**
     * The money parts are separate strings and no method sums them. Any total must be built by the
     * caller after parsing each part, with null or empty text handled first.
     */
    private String jiaji_money;//	:	加急费
    private String qita_money;//	:	其他费用
    /**
     * Uses the same status codes as MyNeedBean.twm_zt. It defaults to 0, the first code, when
     * never set.
     */
    private int twm_zt;//	需求状态 	0待审核1已发布2完成待点评3完成4已关闭－1驳回-2过期
    private String twm_title;//	需求标题
    private String twm_des;//	需求描述
    private String twm_fbtime;// 发布时间
    private String twm_vis;//	需求浏览量
    private String service_count;//	提供服务的商家个数
    private String service_acct;// 满期时间
    /**
     * Per its sample this is display text with a currency sign, so Double.parseDouble would throw
     * NumberFormatException on it unless the sign is removed.
     */
    private String show_money;//显示金额 	“￥1300”
}
