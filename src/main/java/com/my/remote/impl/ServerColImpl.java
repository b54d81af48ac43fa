/*
 * Sends an aff_col request for the current user (the Config user id as mra_bh) on the item id
 * given by the caller, with type fixed to "1", and reports to a ServerColListener. Status 1 passes
 * the server's msg and the integer type it returns to colSuccess. Status 0 passes msg to
 * colFailed, and network or JSON failures pass fixed messages to it.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ServerColDao;
import com.my.remote.dao.ServerColListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerColImpl implements ServerColDao {
    @Override
    public void upData(Context context, String id, final ServerColListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "aff_col");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        // Sent as the string "1" on every call; callers cannot choose another type.
        params.addQueryStringParameter("type", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.colFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Any status other than 0 or 1 reaches no callback.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.colFailed(jsonObject.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                // type is read from the reply rather than echoing the "1" that was
                                // sent. If it is missing or not numeric, getInt throws and the
                                // caller receives the parse-failure message instead.
                                listener.colSuccess(jsonObject.getString("msg"), jsonObject.getInt("type"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.colFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
