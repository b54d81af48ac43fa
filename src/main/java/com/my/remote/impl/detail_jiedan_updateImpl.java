/*
 * Submits new content for the record with the given id under the action detail_jiedan_update and
 * reports the result to detail_jiedan_updateListener. Status 1 calls detail_jiedan_updatesuccess
 * with the server msg. Status 0, a failed request and an unparseable body all call
 * detail_jiedan_updateail. They carry the server msg, a fixed network message and a fixed parse
 * message respectively.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.detail_jiedan_updateDao;
import com.my.remote.dao.detail_jiedan_updateListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class detail_jiedan_updateImpl implements detail_jiedan_updateDao {
    @Override
    public void detail_jiedan_update(String id, final Context context, String content, final detail_jiedan_updateListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","detail_jiedan_update");
        //用户编号
        params.addQueryStringParameter("mra_bh",Config.getUserID(context));
        // id and content are sent as passed; no local check is made on either value.
        params.addQueryStringParameter("id",id);
        //内容
        params.addQueryStringParameter("content",content);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException err, String arg1) {
                if (listener!=null){
                    listener.detail_jiedan_updateail("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // A missing status throws and reaches the parse-failure branch. Any other
                    // status value skips both callbacks, leaving the caller without a result.
                    switch (json.getInt("status")) {
                        case 0://修改失败
                            if (listener!=null){
                                listener.detail_jiedan_updateail(json.getString("msg"));
                            }
                            break;
                        case 1://修改成功
                            if (listener!=null){
                                listener.detail_jiedan_updatesuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    // Parse errors, such as a non-JSON body or a missing msg, are printed and
                    // reported to the fail callback.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.detail_jiedan_updateail("数据解析失败，请稍后重试");
                    }
                }

            }
        });
    }
}
