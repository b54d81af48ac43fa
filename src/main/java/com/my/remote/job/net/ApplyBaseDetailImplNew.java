/*
 * Performs the same GET lookup by ab_bh as ApplyBaseDetailImpl, but maps status 1 into
 * ApplyBaseDetailBeanNew and reports through ApplyBaseDetailListenerNew. Only a status 0 reply
 * yields onFail, carrying the server's msg. Unreadable replies and network failures both call
 * eroor() with no message, so the listener cannot tell those two apart.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.ApplyBaseDetailBeanNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取求职者详情 impl
 *
 */
public class ApplyBaseDetailImplNew implements ApplyBaseDetailDaoNew {
    @Override
    public void getdata(String ab_bh, final ApplyBaseDetailListenerNew mListener) {
        HttpUtils utils = new HttpUtils();
        RequestParams paramss = new RequestParams();
        paramss.addQueryStringParameter("action", "apply_base_detail");
        paramss.addQueryStringParameter("ab_bh", ab_bh);
        utils.send(HttpRequest.HttpMethod.GET, "https://app.jobs-backend.example/api/App.ashx?", paramss, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // getInt accepts 1 or "1". A missing status throws into the catch below, and
                    // any other value calls nothing.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (mListener != null) {
                                mListener.onFail(jsonObject
                                        .getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // The full reply object is mapped, so status and msg are part of the
                            // JSON that Gson reads.
                            ApplyBaseDetailBeanNew mData = gson.fromJson(jsonObject.toString(), ApplyBaseDetailBeanNew.class);
                            if (mListener != null) {
                                mListener.onSuccess(mData);
                            }
                            break;
                    }

                } catch (JSONException e) {
                    // JSON errors are printed and reported through eroor().
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.eroor();
                    }
                }
            }

            // HttpException and msg are dropped; eroor() carries no detail.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (mListener != null) {
                    mListener.eroor();
                }
            }
        });
    }
}
