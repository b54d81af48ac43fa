/*
 * Loads the current user's juzhudi data from the remote API and turns the whole response into a
 * JUzhudiBean with Gson. On status 1 the bean is kept in a field and passed to the listener's
 * success. getfail handles status 0, a failed request and an unreadable body, with the server msg,
 * a fixed network message or a fixed parse message respectively.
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
import com.my.remote.bean.JUzhudiBean;
import com.my.remote.dao.get_juzhudiDao;
import com.my.remote.dao.getjuzhudiListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class get_juzhudiImpl implements get_juzhudiDao {
    /**
     * Replaced on each status 1 response and otherwise left as it was; nothing in this class reads
     * it back.
     */
    private JUzhudiBean bean;
    @Override
    public void getjuzhudi(final Context context, final getjuzhudiListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","get_juzhudi");
        //用户编号
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener!=null){
                    listener.getfail("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject json=new JSONObject(info.result);
                    // A status other than 0 or 1 calls neither getfail nor success.
                    switch (json.getInt("status")) {
                        case 0://操作失败
                            if (listener!=null){
                                listener.getfail(json.getString("msg"));
                            }
                            break;
                        case 1://获得数据
                            Gson gson=new Gson();
                            // The entire response object, status and msg included, is reserialised
                            // and given to Gson. Bean fields are filled from top-level keys of the
                            // same name, and other keys are ignored.
                            bean=gson.fromJson(json.toString(), JUzhudiBean.class);
                            if (listener!=null){
                                listener.success(bean);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or has no status, is logged and reported through
                    // getfail.
                    e.printStackTrace();
                    if (listener!=null){
                        listener.getfail("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
