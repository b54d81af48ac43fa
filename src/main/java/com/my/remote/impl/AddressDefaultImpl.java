/*
 * Fetches the current user's default address with an addr_default POST and delivers it to an
 * AddressDefaultListener. On status 1, Gson maps the whole JSON reply onto AddressBean, not a
 * nested field, so the bean's fields must match the reply's top-level keys. Status 0, transport
 * errors and unparseable bodies all go to getFailedAdd.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressDefaultDao;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取默认地址
 */
public class AddressDefaultImpl implements AddressDefaultDao {
    @Override
    public void getDefault(Context context,final AddressDefaultListener listener) {
        // A new HttpUtils is made on each call, and no state is kept between calls.
        final HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","addr_default");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.getFailedAdd("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    // If parsing fails here, or "status" is missing, the failure callback fires.
                    JSONObject object = new JSONObject(result.result);
                    // A status other than 0 or 1 triggers neither callback.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.getFailedAdd(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // object.toString() re-serializes the already-parsed reply so Gson can
                            // read it. The status and msg keys are included, and Gson ignores any
                            // keys that AddressBean does not declare.
                            Gson gson = new Gson();
                            AddressBean bean = gson.fromJson(object.toString(), AddressBean.class);
                            if (listener != null) {
                                listener.getSuccess(bean);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.getFailedAdd("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
