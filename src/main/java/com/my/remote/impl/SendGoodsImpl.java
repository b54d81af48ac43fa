/*
 * Posts action=member_share_send with the caller's id and orderid and reports the reply to a
 * StringListener. Status 1 sends the server's msg to onSuccess and status 0 sends it to onFailed.
 * A network failure or an unparsable body sends a fixed message to onFailed, and any other status
 * reaches neither callback.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.SendGoodsDao;
import com.my.remote.dao.StringListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsImpl implements SendGoodsDao {

    @Override
    public void send(String id, String orderid, final StringListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "member_share_send");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("orderid", orderid);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Success and failure both carry the server's msg, so callers show whatever
                    // text the server returns.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.onFailed(jsonObject.getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onSuccess(jsonObject.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Also reached when status or msg is missing, since getInt and getString throw
                    // in that case.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
