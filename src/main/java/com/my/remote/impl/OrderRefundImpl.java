/*
 * Submits a refund request for an order and reports the server's answer to a listener. The caller
 * sets the id and the three tra_ fields through setters and then calls refundMoney. refundMoney
 * reads those fields when it builds the request, along with the current user id from Config and a
 * fixed action name. The request is sent asynchronously, and its callback maps a network error,
 * the reply's status field or a parse error to refundFailed or refundSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderRefundDao;
import com.my.remote.dao.OrderRefundListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundImpl implements OrderRefundDao {
    private String id;
    private String tra_cat;
    private String tra_rea;
    private String tra_tcost;

    @Override
    public void refundMoney(Context ctx, final OrderRefundListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "yyAjax_detail_aplmoney");
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("tra_cat", tra_cat);
        params.addQueryStringParameter("tra_rea", tra_rea);
        params.addQueryStringParameter("tra_tcost", tra_tcost);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.refundFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Only status 0 and 1 produce a callback here. Other values end with no listener
                    // call; a missing status or msg key is reported as a failure below.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.refundFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.refundSuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.refundFailed("数据解析失败");
                    }
                }
            }
        });
    }


    /**
     * These accessors hold the values refundMoney sends. They are read only when the request is
     * built, so they must be set before the call.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTra_cat() {
        return tra_cat;
    }

    public void setTra_cat(String tra_cat) {
        this.tra_cat = tra_cat;
    }

    public String getTra_rea() {
        return tra_rea;
    }

    public void setTra_rea(String tra_rea) {
        this.tra_rea = tra_rea;
    }

    public String getTra_tcost() {
        return tra_tcost;
    }

    public void setTra_tcost(String tra_tcost) {
        this.tra_tcost = tra_tcost;
    }
}
