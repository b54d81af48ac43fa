package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerNoAccpetDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不接受用户的拒单
 *
 */
public class CustomerNoAccpetImpl implements CustomerNoAccpetDao {

    /**
     * Sends spAjax_detail_refuse_order with id and content. It has the same shape as
     * CustomerEmployNoAccpetImpl but uses the sp action.
     */
    @Override
    public void noAccpet(Context context, String id, String content,
                         final StringListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "spAjax_detail_refuse_order");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        // content goes in the query string with the rest, even though the method is POST.
        params.addQueryStringParameter("content", content);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if (listener != null) {
                            // The same fixed message is passed for every transport failure,
                            // whatever the cause.
                            listener.onFailed("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject object = new JSONObject(arg0.result);
                            // Status 0 passes msg to onFailed and 1 passes it to onSuccess; any
                            // other status notifies no one.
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
                            // A body that is not JSON, or that lacks status or msg, ends here
                            // and calls onFailed.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailed("数据解析失败，请稍后重试");
                            }
                        }
                    }
                });
    }
}
