/*
 * Submits a service order for the current user. Callers fill id, tel, content, lng, lat and dizhi
 * through the setters and then call upData. upData posts those values with the pdt_server_order
 * action and the user's mra_bh. The StringListener gets onSuccess with the server's msg on status
 * 1 and onFailed with the server's msg on status 0. On a network or parse failure it gets onFailed
 * with a fixed local message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.StringDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:服务提交订单
 */
public class ServerOrderImpl implements StringDao {
    /**
     * These request fields are read only when upData builds its parameters, so they must be set
     * before the call; changing them afterwards affects only the next request.
     */
    private String id;
    private String tel;
    private String content;
    private String lng;
    private String lat;
    private String dizhi;

    /**
     * The Context is used only to look up the user id sent as mra_bh.
     */
    @Override
    public void upData(Context cons, final StringListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","pdt_server_order");
        params.addQueryStringParameter("mra_bh", Config.getUserID(cons));
        params.addQueryStringParameter("id",id);
        params.addQueryStringParameter("tel",tel);
        params.addQueryStringParameter("content",content);
        params.addQueryStringParameter("lng",lng);
        params.addQueryStringParameter("lat",lat);
        params.addQueryStringParameter("dizhi",dizhi);
        // The request is asynchronous, so upData returns before the listener hears anything.
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null){
                    // The HttpException and its text are not passed on; the listener always gets
                    // the same fixed network message.
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);
                    // Status values other than 0 and 1 give no callback. A JSONException,
                    // including a missing msg, is printed and reported through onFailed.
                    switch (json.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.onFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null){
                                listener.onSuccess(json.getString("msg"));
                            }
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        // A body that is not valid JSON, or that lacks status or msg, ends here
                        // with a fixed text that differs from the network one. The listener can
                        // tell the two failures apart only by that text.
                        listener.onFailed("提交失败，请稍后重试");
                    }
                }
            }
        });
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setContent(String content) {
        this.content = content;
    }



    /**
     * lng, lat and dizhi have getters as well as setters, while id, tel and content can only be
     * set.
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }
}
