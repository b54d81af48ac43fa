/*
 * Sends a POST whose action string comes from the caller, together with the current user ID and an
 * order id, and reports the JSON reply's msg through StringListener. Because the action is a
 * parameter, one instance can drive any server action that takes just these two values and answers
 * with status and msg. Status 1 maps to onSuccess and status 0 to onFailed. A failed request or an
 * unreadable body gives onFailed with a fixed text.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerCompleteDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户完成订单
 *
 */
public class CustomerCompleteImpl implements CustomerCompleteDao {

    /**
     * Nothing is kept between calls; each call builds its own client and parameters, so one
     * instance can serve many requests.
     */
    @Override
    public void complete(String action, String id, Context context, final StringListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // action is passed through without any check, so only the server's reply shows whether it
        // was accepted.
        params.addQueryStringParameter("action", action);
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null){
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject object = new JSONObject(arg0.result);
                    // Only 0 and 1 are handled; for any other status the listener gets no call.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null){
                                listener.onFailed(object.getString("msg"));
                            }
                            break;

                        case 1:
                            if (listener != null){
                                listener.onSuccess(object.getString("msg"));
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks status or msg, ends here and
                    // calls onFailed.
                    e.printStackTrace();
                    if (listener != null){
                        listener.onFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
