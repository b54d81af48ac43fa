/*
 * Files a complaint about an order and reports the server's result to a listener. Here even the
 * action name is a field set through setAction rather than a method argument. The caller sets
 * action, id, the two category fields and content, then calls tousu. tousu copies them into query
 * parameters together with the current user id from Config. The asynchronous callback converts a
 * network failure, the reply's status or a parse error into tousuFailed or tousuSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.OrderTouSuListener;
import com.my.remote.dao.OrderTousuDao;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTouSuImpl implements OrderTousuDao {
    private String action;
    private String id;
    private String tdh_cat;
    private String pdm_cat;
    private String content;

    @Override
    public void tousu(Context ctx, final OrderTouSuListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // action is read from the field, so setAction must run first; left unset, it stays null
        // like every other field here.
        params.addQueryStringParameter("action", action);
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("mra_bh", Config.getUserID(ctx));
        params.addQueryStringParameter("tdh_cat", tdh_cat);
        params.addQueryStringParameter("pdm_cat", pdm_cat);
        params.addQueryStringParameter("content", content);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener != null) {
                    listener.tousuFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject json;
                try {
                    json = new JSONObject(arg0.result);
                    // Only status 0 and 1 reach the listener; any other status gives no callback.
                    switch (json.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.tousuFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.tousuSuccess(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.tousuFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * These accessors only store request values between setup and the tousu call; none of them are
     * checked.
     */
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTdh_cat() {
        return tdh_cat;
    }

    public void setTdh_cat(String tdh_cat) {
        this.tdh_cat = tdh_cat;
    }

    public String getPdm_cat() {
        return pdm_cat;
    }

    public void setPdm_cat(String pdm_cat) {
        this.pdm_cat = pdm_cat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
