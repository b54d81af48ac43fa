/*
 * Requests shop details for the current user by POSTing action=select_shop, with the Config user
 * id as mra_bh, and passes the reply to a SelectShopListener. Status 0 goes to shopFailed with the
 * server's msg. Status 1 maps the whole top-level object, not a nested field, onto a
 * SelectShopBean and hands it with msg to shopSuccess. Transport failure and unparsable JSON both
 * call error() with no message, and any other status calls nothing.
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
import com.my.remote.bean.SelectShopBean;
import com.my.remote.dao.SelectShopDao;
import com.my.remote.dao.SelectShopListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectShopImpl implements SelectShopDao {

    @Override
    public void getDetail(Context context, final SelectShopListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "select_shop");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0.result);
                            switch (jsonObject.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.shopFailed(jsonObject
                                                .getString("msg"));
                                    }
                                    break;
                                case 1:
                                    Gson gson = new Gson();
                                    // The whole reply, including status and msg, is converted back
                                    // to text for Gson, so SelectShopBean fields must match
                                    // top-level keys; Gson skips keys that have no matching field.
                                    SelectShopBean detailBean = gson.fromJson(
                                            jsonObject.toString(),
                                            SelectShopBean.class);
                                    if (listener != null) {
                                        // msg is read after mapping. If it is missing, getString
                                        // throws and the catch calls error instead of shopSuccess.
                                        listener.shopSuccess(detailBean,
                                                jsonObject.getString("msg"));
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.error();
                            }
                        }
                    }
                });
    }
}
