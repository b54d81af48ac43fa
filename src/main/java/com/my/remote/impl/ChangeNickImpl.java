/*
 * Sends a new nickname for the account from Config to the server and reports the result through
 * the listener. The call is asynchronous and stateless. Success and server refusal both carry the
 * server's msg, while network and parse failures carry fixed messages.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.ChangeNickDao;
import com.my.remote.dao.ChangeNickListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNickImpl implements ChangeNickDao{

    @Override
    public void upData(Context context,String name, final ChangeNickListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "change_nick");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("nick",name);
        // The account value and the nickname travel as query string parameters on a POST. Nothing
        // is checked locally, so an empty name is sent as is.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener!=null){
                    // A network failure reuses nickFailed rather than a separate error callback.
                    // The listener can tell it apart from a server refusal only by the message
                    // text.
                    listener.nickFailed("请求超时，请检查网络后重试");
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Any other status produces no callback; a body that does not parse goes to nickFailed.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener!=null)
                                listener.nickFailed(object.getString("msg"));
                            break;
                        case 1:
                            if (listener!=null)
                                listener.nickSuccess(object.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener!=null){
                        listener.nickFailed("数据解析失败，请稍后重试");
                    }
                }

            }
        });

    }
}
