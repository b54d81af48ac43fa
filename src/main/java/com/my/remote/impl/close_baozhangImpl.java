/*
 * Sends the close_baozhang action with a given type for the current user and reports the result
 * through close_baozhangListener. close_baozhangsuccess receives the server msg on status 1.
 * close_baozhangfail handles status 0, a failed request and an unparseable body, the last two with
 * fixed messages instead of server text. The caller can tell these three failure causes apart only
 * by the message string.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.close_baozhangDao;
import com.my.remote.dao.close_baozhangListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class close_baozhangImpl implements close_baozhangDao {
    @Override
    public void close_baozhang(final Context context, String type, final close_baozhangListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","close_baozhang");
        //用户编号
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        //类型
        params.addQueryStringParameter("type",type);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener!=null) {

                    listener.close_baozhangfail("请求超时，请检查网络后重试");

                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject json=new JSONObject(info.result);
                    // Listing case 1 before case 0 has no effect on which branch runs. A status
                    // other than 0 or 1 produces no callback.
                    switch (json.getInt("status")) {
                        case 1://关闭成功
                            if (listener!=null) {

                                listener.close_baozhangsuccess(json.getString("msg"));

                            }

                            break;
                        case 0://关闭失败
                            if (listener!=null) {

                                listener.close_baozhangfail(json.getString("msg"));

                            }

                            break;
                    }
                } catch (JSONException e){
                    // An unparseable body or a missing msg is logged and reported through the fail callback.
                    e.printStackTrace();
                    if (listener!=null) {

                        listener.close_baozhangfail("关闭失败，请稍后重试");

                    }
                }
            }
        });

    }

}
