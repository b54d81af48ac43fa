/*
 * Loads the current user's saved addresses with an addr_list POST and hands them to an
 * AddressListLinstener. On status 1, the reply's list array is turned back into a string and read
 * by Gson as a LinkedList of AddressBean. Those beans are then copied into an ArrayList that is
 * passed to addressSuccess. Status 0 sends the server's msg to addressFailed, and a transport or
 * parse error sends a fixed message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.AddressBean;
import com.my.remote.dao.AddressListDao;
import com.my.remote.dao.AddressListLinstener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表
 */
public class AddressListImpl implements AddressListDao {
    @Override
    public void getData(Context context, final AddressListLinstener listener) {
        // A fresh list is made per call, so each success delivers only that reply's items and
        // earlier results are never mixed in. It is final so the anonymous callback can fill it.
        final ArrayList<AddressBean> data = new ArrayList<>();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","addr_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null){
                    listener.addressFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    JSONObject object = new JSONObject(result.result);
                    // Other status values call neither listener method.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.addressFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // If "list" is missing or not an array, this throws JSONException and
                            // the listener is told of the failure. An empty array reaches the listener as an
                            // empty list.
                            JSONArray array = object.getJSONArray("list");
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime. Gson needs it to build AddressBean objects instead of
                            // untyped maps.
                            Type type = new TypeToken<LinkedList<AddressBean>>() {
                            }.getType();
                            LinkedList<AddressBean> beens = gson.fromJson(array.toString(),type);
                            // Copies in the server's order. For example, a three-element array
                            // gives a list of size 3 whose index 0 is the array's first entry.
                            for (int i = 0; i< beens.size();i++){
                                data.add(beens.get(i));
                            }
                            if (listener != null) {
                                listener.addressSuccess(data);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        listener.addressFailed("数据解析失败");
                    }
                }
            }
        });
    }
}
