/*
 * Reports a finished payment to the server and passes the server's answer to a listener. The
 * caller fills nine fields through setters, then calls upData, which reads them all at once. Those
 * fields are id, pay_id, day, daymoney, money, the payment password, the payment type, the
 * third-party order number and the transaction serial number. The password travels in the request
 * body. Everything else, plus a fixed action and the current user id, goes in the query string.
 * The callback maps a network error, the status or a parse failure to payFailed or paySuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PayReleaseDao;
import com.my.remote.dao.PayReleaseListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReleaseImpl implements PayReleaseDao {
    private String id;
    private String pay_id;
    private String day;
    private String daymoney;
    private String money;
    private String password;//支付密码
    private String pay_type;//支付类型
    private String orderid;//第三方平台订单号
    private String key_id; // 交易流水号

    @Override
    public void upData(Context ctx, final PayReleaseListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "paysuccess");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("pay_id", pay_id);
        params.addQueryStringParameter("day", day);
        // The daymoney and money fields go out under the keys daymoeny and moeny. The key strings,
        // not the field names, decide what the server receives.
        params.addQueryStringParameter("daymoeny", daymoney);
        params.addQueryStringParameter("moeny", money);
        // Only the password goes in the body, which keeps it out of the request URL, where the
        // query parameters go.
        params.addBodyParameter("password", password);
        params.addQueryStringParameter("pay_type", pay_type);
        params.addQueryStringParameter("orderid", orderid);
        params.addQueryStringParameter("key_id", key_id);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.payFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Only status 0 and 1 reach the listener. A non-JSON body or a missing key
                    // is reported to the listener as a failure.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.payFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.paySuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.payFailed("支付结果解析失败，请稍后重试");
                    }
                }
            }
        });

    }

    /**
     * These accessors hold the request values between setup and upData. The values are neither
     * checked nor cleared after sending, so a reused instance resends its previous values unless
     * they are overwritten.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDaymoney() {
        return daymoney;
    }

    public void setDaymoney(String daymoney) {
        this.daymoney = daymoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }
}
