/*
 * Fetches the rating detail for one id from the remote API and stores its content and level on
 * this instance for the caller to read afterwards. buy_ta_pingjia_detailSuccess receives the
 * server msg once both fields are set. buy_ta_pingjia_detailFail receives the msg on status 0, and
 * error() covers a failed request or an unreadable body. Callers should read getContent and
 * getLevel in or after the success callback. Before that, the fields hold earlier values or the
 * defaults null and 0.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.buy_ta_pingjia_detailDao;
import com.my.remote.dao.buy_ta_pingjia_detailListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class buy_ta_pingjia_detailImp implements buy_ta_pingjia_detailDao {
    /**
     * Overwritten only by a status 1 response; the setters also let callers replace these values
     * directly.
     */
    private String content;
    private int level;
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void buy_ta_pingjia_detail(String id, Context context, final buy_ta_pingjia_detailListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","buy_ta_pingjia_detail");
        //用户编号
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id",id);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener!=null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // Status values other than 0 and 1 leave both fields unchanged and call
                    // nothing.
                    switch (json.getInt("status")) {
                        case 0://获取失败
                            if (listener!=null){
                                listener.buy_ta_pingjia_detailFail(json.getString("msg"));
                            }
                            break;
                        case 1://获得数据
                            // content is assigned before level is read. A response with a valid
                            // content but a missing or non-integer level therefore keeps the new
                            // content and the old level, then ends in error().
                            content=json.getString("content");
                            level=json.getInt("level");
                            if (listener!=null){
                                listener.buy_ta_pingjia_detailSuccess(json.getString("msg"));
                            }
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener!=null){
                        listener.error();
                    }
                }
            }
        });
    }
}
