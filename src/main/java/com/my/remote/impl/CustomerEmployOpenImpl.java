/*
 * Holds eight order fields set through setters and sends them in one POST on the xUtils client,
 * with a caller-chosen action and the current user ID, then reports the JSON reply through
 * StringListener. All eight fields go out on every call, so callers set the ones the action needs
 * before calling openOrder. Values left from an earlier call on the same instance are sent again.
 * Status 1 gives onSuccess and status 0 gives onFailed, both with the server's msg. A failed
 * request or an unreadable reply gives onFailed with a fixed text.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerOpenDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工开启订单
 *
 */
public class CustomerEmployOpenImpl implements CustomerOpenDao {

    /**
     * Each of these fields is sent under a query key spelled the same as the field. All are
     * strings, so any number formatting is left to the caller and the server.
     */
    private String zhekou;
    private String id;
    private String fuwu_money;
    private String jiaji_money;
    private String qita_money;
    private String fw_des;
    private String content;
    private String zhekou_money;

    /**
     * Reads the fields at call time and returns before the reply arrives; the fields are not
     * cleared afterwards.
     */
    @Override
    public void openOrder(String action, Context context, final StringListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The action comes from the caller, so the same field set can be sent to more than one
        // server action.
        params.addQueryStringParameter("action", action);
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        // Unlike the other classes here, which take the order id as an argument, this id comes
        // from setId.
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("content", content);
        params.addQueryStringParameter("fuwu_money", fuwu_money);
        params.addQueryStringParameter("jiaji_money", jiaji_money);
        params.addQueryStringParameter("qita_money", qita_money);
        params.addQueryStringParameter("fw_des", fw_des);
        params.addQueryStringParameter("zhekou_money", zhekou_money);
        params.addQueryStringParameter("zhekou", zhekou);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if (listener != null) {
                            listener.onFailed("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject object = new JSONObject(arg0.result);
                            // Only statuses 0 and 1 call the listener; any other value ends the
                            // callback without reporting anything.
                            switch (object.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.onFailed(object
                                                .getString("msg"));
                                    }
                                    break;

                                case 1:
                                    if (listener != null) {
                                        listener.onSuccess(object
                                                .getString("msg"));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks status or msg, ends here and
                            // the listener is told the request failed.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailed("数据解析失败");
                            }
                        }
                    }
                });
    }

    /**
     * The getters return the stored values unchanged, so a caller can read back what will be sent
     * before calling openOrder.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFuwu_money() {
        return fuwu_money;
    }

    public void setFuwu_money(String fuwu_money) {
        this.fuwu_money = fuwu_money;
    }

    public String getJiaji_money() {
        return jiaji_money;
    }

    public void setJiaji_money(String jiaji_money) {
        this.jiaji_money = jiaji_money;
    }

    public String getQita_money() {
        return qita_money;
    }

    public void setQita_money(String qita_money) {
        this.qita_money = qita_money;
    }

    public String getFw_des() {
        return fw_des;
    }

    public void setFw_des(String fw_des) {
        this.fw_des = fw_des;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getZhekou_money() {
        return zhekou_money;
    }

    public void setZhekou_money(String zhekou_money) {
        this.zhekou_money = zhekou_money;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }
}
