/*
 * Fetches the current user's bank cards and Alipay accounts with a select_bankYH POST and delivers
 * them to a BankListListener as an ArrayList of BankBean. On status 1, Gson deserializes the list
 * array into a LinkedList, which is copied in order into a list created for this call. Status 0
 * passes the server's msg to bankFailed. Network or parse errors pass a fixed message to
 * bankFailed.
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
import com.my.remote.bean.BankBean;
import com.my.remote.dao.BankListDao;
import com.my.remote.dao.BankListListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取银行卡、支付宝列表
 */
public class BankListImpl implements BankListDao {

    @Override
    public void upData(Context context, final BankListListener listener) {
        // A new list is created per call, so the listener may keep the list it receives without
        // later calls changing it.
        final ArrayList<BankBean> data = new ArrayList<>();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","select_bankYH");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // The HttpException and its message are dropped; the listener sees only the fixed
                // text.
                if (listener != null){
                    listener.bankFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    JSONObject object = new JSONObject(result.result);
                    // Other status values reach neither callback.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener != null) {
                                listener.bankFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            // If "list" is absent or not an array, the exception is printed and
                            // the listener gets bankFailed. An empty array yields an empty list.
                            JSONArray array = object.getJSONArray("list");
                            Gson gson = new Gson();
                            // The TypeToken subclass carries the LinkedList<BankBean> element type
                            // to Gson at runtime.
                            Type type = new TypeToken<LinkedList<BankBean>>() {
                            }.getType();
                            LinkedList<BankBean> beans = gson.fromJson(array.toString(),type);
                            // Copies each bean in array order, so index i in the delivered list is
                            // the i-th entry of the reply.
                            for (int i =0;i<beans.size();i++){
                                data.add(beans.get(i));
                            }
                            if (listener != null) {
                                listener.bankSuccess(data);
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.bankFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
