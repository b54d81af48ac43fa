/*
 * Posts a rating for one record, with its id, text content and level, to the remote API under the
 * action buy_share_pingjia, and reports the outcome through two string callbacks on the listener.
 * onSuccess carries the server msg when status is 1. onFailed carries the server msg for status 0,
 * a fixed network message when the request itself fails, or a fixed parse message when the body
 * cannot be read.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.buy_share_pingjiaDao;
import com.my.remote.dao.buy_share_pingjiaListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_share_pingjiaImpl implements buy_share_pingjiaDao {
    @Override
    public void buy_share_pingjia(final Context context, String id, String content, String level, final buy_share_pingjiaListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","buy_share_pingjia");
        //用户编号
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        params.addQueryStringParameter("id",id);
        //content 评价内容
        params.addQueryStringParameter("content",content);
        //level 评价等级
        params.addQueryStringParameter("level",level);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException err, String arg1) {
                if (listener!=null){
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // A missing status throws and leads to the parse message. Status values other
                    // than 0 and 1 match no case, so neither callback runs.
                    switch (json.getInt("status")) {
                        case 0://评价失败
                            if (listener!=null){
                                listener.onFailed(json.getString("msg"));
                            }

                            break;
                        case 1://评价成功
                            if (listener!=null){
                                listener.onSuccess(json.getString("msg"));
                            }

                            break;

                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed, or that has no msg, is logged and reported
                    // through onFailed.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.onFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
