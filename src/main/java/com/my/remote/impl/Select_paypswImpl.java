/*
 * Asks the backend for the mva_pwd value of the current user by POSTing action=select_paypsw, with
 * the Config user id as mra_bh, and reports through a Select_paypswListener. Status 1 passes that
 * string to selectpaypswsuccess. Status 0 passes the server's msg to selectpaypswfail, and network
 * or JSON failures pass fixed messages to it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.Select_paypswDao;
import com.my.remote.dao.Select_paypswListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class Select_paypswImpl implements Select_paypswDao {

    @Override
    public void selectpaypsw(Context context, final Select_paypswListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "select_paypsw");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.selectpaypswfail("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // Any status other than 0 or 1 reaches neither callback.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.selectpaypswfail(jsonObject.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                // A status-1 reply without mva_pwd makes getString throw, so the
                                // caller gets the parse-failure message instead of a success.
                                listener.selectpaypswsuccess(jsonObject.getString("mva_pwd"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.selectpaypswfail("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
