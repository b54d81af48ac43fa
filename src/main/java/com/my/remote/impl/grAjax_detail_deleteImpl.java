/*
 * Sends the grAjax_detail_delete action with the given id for the current user and reports the
 * result to grAjax_detail_deleteListener. grAjax_detail_deletesuccess receives the server msg on
 * status 1. grAjax_detail_deletefail receives the server msg on status 0, a fixed network message
 * when the request fails, and a fixed parse message when the body cannot be read. The listener is
 * optional; with null, the request is still sent but nothing is reported.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.grAjax_detail_deleteDao;
import com.my.remote.dao.grAjax_detail_deleteListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class grAjax_detail_deleteImpl implements grAjax_detail_deleteDao {
    @Override
    public void grAjax_detail_delete(final Context context, String id, final grAjax_detail_deleteListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","grAjax_detail_delete");
        //用户编号
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        // id is sent unchanged; nothing here checks that it is present or well formed.
        params.addQueryStringParameter("id", id);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException err, String arg1) {
                if (listener!=null){
                    listener.grAjax_detail_deletefail("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // Status values other than 0 and 1 match no case, so neither the success nor
                    // the fail callback runs.
                    switch (json.getInt("status")) {
                        case 0://删除失败
                            if (listener!=null){
                                listener.grAjax_detail_deletefail(json.getString("msg"));
                            }
                            break;
                        case 1://删除成功
                            if (listener!=null){
                                listener.grAjax_detail_deletesuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    // If the body is not JSON or lacks status or msg, the error is printed and the
                    // fail callback runs.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.grAjax_detail_deletefail("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
