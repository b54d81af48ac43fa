/*
 * Sends the grAjax_detail_agreetui action for the given id and passes the outcome to a
 * StringListener, implementing CustomerArgeeRefundDao through the method argee. The server msg
 * goes to onSuccess on status 1 and to onFailed on status 0. A failed request and an unparseable
 * body also go to onFailed, each with its own fixed message, so onFailed alone does not show which
 * case occurred.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.CustomerArgeeRefundDao;
import com.my.remote.dao.StringListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_agreetuiImpl implements CustomerArgeeRefundDao {
    @Override
    public void argee(String id, final Context context, final StringListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","grAjax_detail_agreetui");
        //用户编号
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        //id 退货编号
        params.addQueryStringParameter("id",id);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener!=null){
                    listener.onFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // Only 0 and 1 are handled. Other values leave the listener uncalled, while a
                    // missing status ends in the parse-failure message.
                    switch (json.getInt("status")) {
                        case 0://同意退货失败
                            if (listener!=null){
                                listener.onFailed(json.getString("msg"));
                            }
                            break;
                        case 1://同意退货成功
                            if (listener!=null){
                                listener.onSuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    // A non-JSON body or a missing msg is logged and reported to onFailed.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.onFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
