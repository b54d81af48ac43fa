/*
 * Fetches the image URLs of a banner for a given type and for the city from Config, and hands them
 * to the listener as a list of strings. The call is asynchronous and keeps no state between calls,
 * since each reply builds a fresh list.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.BannerImageDao;
import com.my.remote.dao.BannerImageListener;
import com.my.remote.util.Config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerImageImpl implements BannerImageDao {

    @Override
    public void getImage(Context context, String type, final BannerImageListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "lunbo_img_list");
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("img_city", Config.getCityID(context));
        // Sent as GET with the action, type and city on the query string. The outcome arrives
        // later in the callback.
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://app.remote-service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure passes one fixed message to bannerFailed, and a parse error
                // passes a different fixed message.
                if (listener != null)
                    listener.bannerFailed("请求超时，请检查网络后重试");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Only status 1 is handled. A status 0 reply produces no callback at all;
                    // a JSON error reports bannerFailed.
                    switch (object.getInt("status")) {
                        case 1:
                            JSONArray array = object.getJSONArray("list");
                            ArrayList<String> lists = new ArrayList<String>();
                            // Keeps only each entry's img_url field, in array order. If any entry
                            // lacks that field, the code throws and the whole reply goes to
                            // bannerFailed, so no partial list is delivered.
                            for (int i = 0; i < array.length(); i++) {
                                lists.add(array.getJSONObject(i).getString("img_url"));
                            }
                            if (listener != null) {
                                listener.bannerSuccess(lists);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.bannerFailed("数据解析失败");
                }
            }
        });
    }

}
