/*
 * Queries the server for a difference amount for a given total and type and reports it to a
 * listener. The class is stateless: getDiffMoney takes every input as an argument. It sends
 * zongmoney and type in the query string with a fixed action and the current user id, and the
 * password in the body. In the callback, network errors and parse failures both call error() with
 * no message. Status 0 calls diffFailed with msg, and status 1 calls diffSuccess with chamoney and
 * msg.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PersonDiffDao;
import com.my.remote.dao.PersonDiffListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询差额
 */
public class PersonDiffImpl implements PersonDiffDao {

    @Override
    public void getDiffMoney(Context ctx, String zongmoney, String type, String password, final PersonDiffListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "person_diff");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("zongmoney", zongmoney);
        params.addQueryStringParameter("type", type);
        params.addBodyParameter("password", password);

        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // error() carries no message, so the listener cannot tell a network failure from a
                // parse failure.
                if (listener != null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Status 1 needs both chamoney and msg; if either is missing, getString throws
                    // and the listener gets error() instead of diffSuccess. Any other status value
                    // produces no callback.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null){
                                listener.diffFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null){
                                listener.diffSuccess(json.getString("chamoney"),json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        listener.error();
                    }
                }
            }
        });
    }
}
