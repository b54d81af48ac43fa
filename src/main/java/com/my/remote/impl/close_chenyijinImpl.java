/*
 * Sends the close_chenyijin action for the current user, with no other parameter, and reports the
 * outcome through close_chenyijinListener. The server msg reaches close_chenyijinsuccess on status
 * 1 and close_chenyijinfail on status 0. A failed request reaches close_chenyijinfail with a fixed
 * network message, and an unreadable body with a fixed close-failed message. The listener
 * therefore cannot tell a server refusal from a local error by the callback alone.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.close_chenyijinDao;
import com.my.remote.dao.close_chenyijinListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class close_chenyijinImpl implements close_chenyijinDao {
    @Override
    public void close_chenyijin(final Context context, final close_chenyijinListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","close_chenyijin");
        //用户编号
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener!=null) {

                    listener.close_chenyijinfail("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject json=new JSONObject(info.result);
                    // A status outside 0 and 1 leaves the listener uncalled, so the caller gets no
                    // result for that response.
                    switch (json.getInt("status")) {
                        case 1://关闭成功
                            if (listener!=null) {

                                listener.close_chenyijinsuccess(json.getString("msg"));
                            }
                            break;
                        case 0://关闭失败
                            if (listener!=null) {

                                listener.close_chenyijinfail(json.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // If the body is not JSON or lacks status or msg, the error is logged and
                    // close_chenyijinfail is called.
                    e.printStackTrace();
                    if (listener!=null) {
                        listener.close_chenyijinfail("关闭失败，请稍后重试");
                    }
                }
            }
        });

    }

}
