/*
 * Sends a withdrawal request for an amount and reports the server's verdict to a listener. The
 * caller sets id, money and the payment password through write-only setters and then calls upData.
 * upData puts the password in the request body and the other values in the query string, along
 * with the current user id. The callback maps network errors, the reply's status or a parse
 * failure to outFailed or outSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OutMoneyDao;
import com.my.remote.dao.OutMoneyListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OutMoneyImpl implements OutMoneyDao {
    private String password;
    private String id;
    private String money;

    @Override
    public void upData(Context ctx, final OutMoneyListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "out_money");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("money", money);
        // The password goes as a body parameter while every other value goes in the query string,
        // so it is not part of the request URL.
        params.addBodyParameter("pay_password", password);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.outFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Status 0 reports msg as a failure and 1 as a success. Other values produce
                    // no callback; an unreadable reply or a missing key is reported as a failure.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.outFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.outSuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.outFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * Only setters exist here. The values stay in the fields until the next upData reads them.
     */
    public void setPassword(String password) {
        this.password = password;
    }


    public void setMoney(String money) {
        this.money = money;
    }

    public void setId(String id) {
        this.id = id;
    }

}
