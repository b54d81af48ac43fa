/*
 * Resets the payment password using a verification code and reports the result to a listener. The
 * class holds no state: forget takes the new password and code as arguments and sends them in the
 * request body. A fixed action and the current user id go in the query string. The asynchronous
 * callback turns a network error, the reply's status or a parse failure into onFailed or
 * onSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.PayForgetPswDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class PayForgetImpl implements PayForgetPswDao {


    @Override
    public void forget(Context ctx, String password, String code, final StringListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "pay_forgetpsw");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addBodyParameter("password", password);
        params.addBodyParameter("code", code);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Status 0 passes the server's msg to onFailed and status 1 passes it to
                    // onSuccess. Any other value falls through with no callback, so the caller
                    // gets no answer.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.onFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onSuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
