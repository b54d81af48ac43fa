/*
 * Requests a service list filtered by a big class, a class, an msi_bh value and the city from
 * Config. It converts the reply into ServerShopBean objects with Gson and passes them to the
 * listener. Each call builds its own result list, so calls share no state. The parameters and the
 * raw reply are written to the log through LogUtils.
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
import com.my.remote.bean.ServerShopBean;
import com.my.remote.dao.CasualServerDao;
import com.my.remote.dao.CasualServerListener;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CasualServerImpl implements CasualServerDao{

    @Override
    public void getData(Context context,String bigtype,String type, String msi_bh, final CasualServerListener listener) {
        // Declared final so the anonymous callback can fill it. Because each call gets a new list,
        // a result already handed to a caller is never altered by a later call.
        final ArrayList<ServerShopBean> arrayList=new ArrayList<>();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "son_server_list");
        params.addQueryStringParameter("bigclasses", bigtype);
        params.addQueryStringParameter("classes", type);
        params.addQueryStringParameter("msi_bh",msi_bh);
        params.addQueryStringParameter("cityid",Config.getCityID(context));
        // Logs the query parameters before sending, so the exact filter values can be checked when
        // the list comes back empty.
        LogUtils.Log("店铺下的服务",params.getQueryStringParams().toString());
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure and parse failure both map to error. A status 0 reply instead
                // reaches casualFailed with the server's msg.
                if (listener!=null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    LogUtils.Log("店铺下的服务返回数据",object.toString());
                    // Statuses other than 0 and 1 end without any callback.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.casualFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            JSONArray array = object.getJSONArray("list");
                            Gson gson = new Gson();
                            // The TypeToken gives Gson the generic element type, which it needs to
                            // build the elements as ServerShopBean.
                            Type type = new TypeToken<LinkedList<ServerShopBean>>() {}.getType();
                            LinkedList<ServerShopBean> serverDataJsons = gson.fromJson(array.toString(), type);
                            // Copies the entries in server order. An empty array still calls
                            // casualSuccess, with an empty list.
                            for (int i = 0; i < serverDataJsons.size(); i++) {
                                arrayList.add(serverDataJsons.get(i));
                            }
                            if (listener != null) {
                                listener.casualSuccess(arrayList);
                            }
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
