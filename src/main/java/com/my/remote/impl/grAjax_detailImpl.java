/*
 * Fetches the detail of one record by id with the action grAjax_detail and delivers it as a
 * CustomerdemandOrderBeandetail that Gson builds from the full response. detailSuccess receives
 * the new object on status 1, and detailFailed receives the server msg on status 0. error() covers
 * both a failed request and a body that cannot be parsed, so those two cases look the same to the
 * caller.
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
import com.my.remote.bean.CustomerdemandOrderBeandetail;
import com.my.remote.dao.grAjax_detailDao;
import com.my.remote.dao.grAjax_detailListenr;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detailImpl implements grAjax_detailDao {
    @Override
    public void grAjax_detail(final Context context, String id, final grAjax_detailListenr listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","grAjax_detail");
        //用户编号
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener!=null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject json=new JSONObject(info.result);

                    // A missing status throws and leads to error(). Values other than 0 and 1
                    // produce no callback at all.
                    switch (json.getInt("status")) {
                        case 0://获取失败
                            if (listener!=null){
                                listener.detailFailed(json.getString("msg"));
                            }
                            break;
                        case 1://获得数据
                            Gson gson=new Gson();
                            // Each call builds a new object from the top-level keys of the
                            // response. Nothing is kept on this instance, so callers must hold the
                            // object passed to detailSuccess.
                            CustomerdemandOrderBeandetail detail=gson.fromJson(json.toString(),CustomerdemandOrderBeandetail.class);
                            if (listener!=null){
                                listener.detailSuccess(detail);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Parse errors are printed and reported through error().
                    e.printStackTrace();
                    if (listener!=null){
                        listener.error();
                    }
                }

            }
        });
    }
}
