/*
 * Sets or changes the user's payment password. setpaypsw sends the set_paypsw action and the
 * user's mra_bh in the query string, and the new and old passwords in the request body. It reports
 * through Set_paypswListener: setPaypswsuccess with the server's msg on status 1, and
 * setPaypswfail with the server's msg on status 0. On a network or parse failure it calls
 * setPaypswfail with a fixed local message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Set_paypswDao;
import com.my.remote.dao.Set_paypswListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:设置交易密码
 */
public class Set_paypswImpl implements Set_paypswDao {

    /**
     * The class has no fields, so each call stands on its own. The Context is used only to look up
     * the user id.
     */
    @Override
    public void setpaypsw(Context cons, String password,String oldpassword, final Set_paypswListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "set_paypsw");
        params.addQueryStringParameter("mra_bh", Config.getUserID(cons));
        // password and oldpassword are the only values added as body parameters, so they are not
        // part of the query string.
        params.addBodyParameter("password",password);
        params.addBodyParameter("oldpassword",oldpassword);
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?",params,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    // Network failures and server refusals both arrive at setPaypswfail, and only
                    // the message text tells them apart.
                    listener.setPaypswfail("请求超时，请检查网络后重试");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);
                    // A status other than 0 or 1 ends with no callback.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.setPaypswfail(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.setPaypswsuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // A body that is not valid JSON, or lacks status or msg, gets a third
                        // fixed message that differs from the network one.
                        listener.setPaypswfail("数据解析失败，请稍后重试");
                    }
                }
            }
        });

    }
}
