/*
 * Sends a rating form for an order to the server and reports the result to a listener. The caller
 * fills the six fields through the setters and then calls upPingjia with an action name. The
 * fields are read only when the request is built, so a setter called afterwards affects only the
 * next request. The request goes out asynchronously with every value as a query parameter. An
 * anonymous RequestCallBack turns a transport error, the reply's status field or a parse error
 * into pingjiaFsiled or pingjiaSuccess on the listener.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderPingjiaDao;
import com.my.remote.dao.OrderPingjiaListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPingjiaImpl implements OrderPingjiaDao {
    private String id;
    private String type;
    private String tei_cat;
    private String tei_att;
    private String tei_eff;
    private String content;

    @Override
    public void upPingjia(String action, Context ctx, final OrderPingjiaListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", action);
        // The user id comes from Config for the given Context, not from a field, so it follows
        // whichever user is current when the request is built.
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("tei_cat", tei_cat);
        params.addQueryStringParameter("tei_att", tei_att);
        params.addQueryStringParameter("tei_eff", tei_eff);
        params.addQueryStringParameter("content", content);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.pingjiaFsiled("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Only status 0 and 1 reach the listener. Any other status ends here with no
                    // callback; a body that is not JSON, or lacks status or msg, is a failure.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.pingjiaFsiled(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.pingjiaSuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.pingjiaFsiled("数据解析失败，请稍后重试");
                    }
                }

            }
        });

    }

    /**
     * These accessors only hold values for the next upPingjia call, and nothing here checks them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTei_cat() {
        return tei_cat;
    }

    public void setTei_cat(String tei_cat) {
        this.tei_cat = tei_cat;
    }

    public String getTei_att() {
        return tei_att;
    }

    public void setTei_att(String tei_att) {
        this.tei_att = tei_att;
    }

    public String getTei_eff() {
        return tei_eff;
    }

    public void setTei_eff(String tei_eff) {
        this.tei_eff = tei_eff;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
