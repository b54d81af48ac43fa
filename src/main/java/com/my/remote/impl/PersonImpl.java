/*
 * Loads the current user's profile from the server and caches it in fields for later reads.
 * getData sends a fixed action with the user id from Config. On a status 1 reply, the callback
 * copies five flags, six text values and two membership levels into the fields. Only then does it
 * call personSuccess, which carries no data, so the listener reads the values through the getters.
 * Status 0 passes msg to personFailed, while network errors and parse failures call error(). Until
 * a successful reply, the fields keep Java defaults: null, false or 0.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonDao;
import com.my.remote.dao.PersonListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonImpl implements PersonDao {
    private int shopvip; //是否是商家会员
    private int personvip; //是否是买家会员
    private boolean is_shop; //是否开通店铺
    private boolean is_pay; //是否有支付密码
    private boolean is_bank; //是否开通银行卡支付
    private boolean is_wx; //是否开通微信支付
    private boolean is_zhifubao; //是否开通支付宝
    private String mra_nc; //昵称
    private String mra_img; //头像
    private String mva_total;
    private String mra_rzt;
    private String mra_mzt;
    private String mra_fzt;

    @Override
    public void getData(Context ctx, final PersonListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "get_person");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Any status other than 0 or 1 leaves the fields untouched and calls nothing.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.personFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            // Each flag is true for any nonzero number: is_shop 0 gives false,
                            // while 1 or 2 both give true.
                            if (json.getInt("is_shop") == 0) {
                                is_shop = false;
                            } else {
                                is_shop = true;
                            }
                            if (json.getInt("is_pay") == 0) {
                                is_pay = false;
                            } else {
                                is_pay = true;
                            }
                            if (json.getInt("is_bank") == 0) {
                                is_bank = false;
                            } else {
                                is_bank = true;
                            }
                            if (json.getInt("is_wx") == 0) {
                                is_wx = false;
                            } else {
                                is_wx = true;
                            }
                            if (json.getInt("is_zhifubao") == 0) {
                                is_zhifubao = false;
                            } else {
                                is_zhifubao = true;
                            }
                            // Fields are assigned one at a time, so a later missing key such as
                            // personvip makes getInt throw after the earlier fields already hold
                            // new values. error() is then called, and the cache can mix old and
                            // new data.
                            mra_nc = json.getString("mra_nc");
                            mra_img = json.getString("mra_img");
                            mva_total = json.getString("mva_total");
                            mra_rzt = json.getString("mra_rzt");
                            mra_mzt = json.getString("mra_mzt");
                            mra_fzt = json.getString("mra_fzt");
                            shopvip = json.getInt("shopvip");
                            personvip = json.getInt("personvip");
                            // Called last, so every field is set before the listener reads them.
                            if (listener != null) {
                                listener.personSuccess();
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.error();
                    }
                }
            }
        });


    }

    /**
     * These getters return the cached values from the last successful status 1 reply, or the
     * defaults if none has arrived.
     */
    public boolean isIs_pay() {
        return is_pay;
    }

    public boolean isIs_bank() {
        return is_bank;
    }

    public boolean isIs_wx() {
        return is_wx;
    }

    public boolean isIs_zhifubao() {
        return is_zhifubao;
    }

    public String getMra_nc() {
        return mra_nc;
    }

    public String getMra_img() {
        return mra_img;
    }

    public String getMva_total() {
        return mva_total;
    }

    public String getMra_rzt() {
        return mra_rzt;
    }

    public String getMra_mzt() {
        return mra_mzt;
    }

    public String getMra_fzt() {
        return mra_fzt;
    }

    public boolean isIs_shop() {
        return is_shop;
    }

    /**
     * These setters let callers override cached values, and the next successful getData overwrites
     * them again.
     */
    public void setIs_shop(boolean is_shop) {
        this.is_shop = is_shop;
    }

    public int getShopvip() {
        return shopvip;
    }

    public void setShopvip(int shopvip) {
        this.shopvip = shopvip;
    }

    public int getPersonvip() {
        return personvip;
    }

    public void setPersonvip(int personvip) {
        this.personvip = personvip;
    }

}
