/*
 * Registers an appid string for the current user with an App_Add POST and reports the outcome
 * through an AppAddListener. The appid arrives as an argument rather than from a field, so one
 * instance can send any number of ids. Status 1 forwards msg to onAppSuccess and status 0 forwards
 * it to onAppFailed. Transport or parse errors give onAppFailed a fixed message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.AppAddDao;
import com.my.remote.dao.AppAddListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传appid
 */
public class AppAddImpl implements AppAddDao {
    /**
     * The request is sent even when listener is null; only the callbacks are skipped.
     */
    @Override
    public void upAppId(Context context, String appid, final AppAddListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params =  new RequestParams();
        params.addQueryStringParameter("action","App_Add");
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        params.addQueryStringParameter("appid",appid);
        // send returns immediately, and the result arrives later in one of the callbacks below.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Every kind of HttpException maps to the same timeout message.
                if (listener != null){
                    listener.onAppFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    // A body that cannot be parsed, or that lacks "status" or "msg", is
                    // reported to the listener as a failure.
                    JSONObject object = new JSONObject(result.result);
                    // Any status besides 0 and 1 produces no callback.
                    switch (object.getInt("status")){
                        case 0:
                            //失败
                            if (listener != null) {
                                listener.onAppFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onAppSuccess(object.getString("msg"));
                            }
                            //成功
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAppFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
