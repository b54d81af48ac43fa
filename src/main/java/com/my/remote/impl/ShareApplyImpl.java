/*
 * Sends a share application for the current user. Callers set id, address and content, then call
 * upData. upData posts the share_apl action with those values and the user's mra_bh.
 * ShareApplyListener gets applySuccess with the server's msg on status 1 and applyFailed with the
 * server's msg on status 0. On network or parse failure it gets applyFailed with a fixed local
 * message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ShareApplyDao;
import com.my.remote.dao.ShareApplyListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareApplyImpl implements ShareApplyDao {
    /**
     * These fields are read only when upData builds its parameters, so they must be set before the
     * call; later changes affect only the next request.
     */
    private String id;
    private String address;
    private String content;

    @Override
    public void upData(Context cons, final ShareApplyListener listener) {

        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","share_apl");
        // The user id comes from Config through the passed Context, which is used for nothing
        // else.
        params.addQueryStringParameter("mra_bh", Config.getUserID(cons));
        params.addQueryStringParameter("id",id);
        params.addQueryStringParameter("address",address);
        params.addQueryStringParameter("content",content);
        // Every value goes in the query string of a POST. send is asynchronous, so upData returns
        // before any listener call.
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null){
                    // The HttpException is not passed on; every network failure gives the same
                    // fixed text.
                    listener.applyFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);
                    // Other status values give no callback. A JSONException, such as a missing
                    // msg, is printed and reported through applyFailed.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null){
                                listener.applyFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null){
                                listener.applySuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        // A parse failure gets its own fixed text, so the listener can tell it
                        // from a network failure only by the message.
                        listener.applyFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * All three fields have getters as well as setters, so callers can read back what the next
     * upData call will send.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
