/*
 * Fetches the detail of one service from the remote API and passes it to a listener. getData sends
 * the pdt_detail action, the given id and the user's mra_bh, logs the query, and returns right
 * away. The reply arrives later through the anonymous RequestCallBack. A network failure calls
 * error(), status 0 calls shopDetailFailed with the server's msg, and status 1 calls
 * shopDetailSuccess with a ServerDetailBean built from the reply.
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
import com.my.remote.bean.ServerDetailBean;
import com.my.remote.dao.ServerDetailDao;
import com.my.remote.dao.ServerDetailListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so separate getData calls share no state and one instance can serve any number of
 * requests.
 */
public class ServerDetailImpl implements ServerDetailDao {
    @Override
    public void getData(final Context context, String id, final ServerDetailListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","pdt_detail");
        params.addQueryStringParameter("id",id);
        // mra_bh is looked up through the passed Context when the call is made, so the request
        // carries whichever user id Config holds at that moment.
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        LogUtils.Log("服务详情参数",params.getQueryStringParams().toString());
        // Every value goes in the query string even though the method is POST. send is
        // asynchronous, so getData returns before either callback runs.
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Each callback checks the listener for null, so passing null still sends the
                // request but throws away the outcome.
                if (listener != null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);

                    LogUtils.Log("服务详情返回数据",json.toString());
                    // Only status 0 and 1 reach the listener. Any other status ends with no
                    // callback at all, neither shopDetailFailed nor error; a body that fails to
                    // parse reports error.
                    switch (json.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.shopDetailFailed(json.getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // Gson maps the whole reply object rather than a nested field, so the
                            // fields of ServerDetailBean line up with the top-level keys of the
                            // response.
                            ServerDetailBean bean = gson.fromJson(json.toString(),ServerDetailBean.class);
                            if (listener != null){
                                listener.shopDetailSuccess(bean);
                            }
                            break;
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        listener.error();
                    }
                }
            }
        });
    }
}
