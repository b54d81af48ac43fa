/*
 * Loads the full first-level service catalogue by POSTing action=all_service, with no
 * user-specific parameters, and turns the list array into FirstServerBean objects for a
 * ServerClassListener. The result has the same type that SelectClasses takes through setFirstList,
 * with each entry carrying its own second-level list. Status 0 forwards msg to serverFailed and
 * status 1 delivers the parsed list to serverSuccess; transport or parse errors send fixed
 * messages to serverFailed.
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.dao.ServerClassDao;
import com.my.remote.dao.ServerClassListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerClassImpl implements ServerClassDao {

    /**
     * Shared across calls; each successful load clears and refills this same instance, and that
     * instance is what serverSuccess receives.
     */
    private ArrayList<FirstServerBean> arrayList = new ArrayList<>();

    @Override
    public void getData(final ServerClassListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "all_service");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.serverFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Any status other than 0 or 1 produces no callback.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.serverFailed(jsonObject.getString("msg"));
                            }
                            break;
                        case 1:
                            JSONArray array = jsonObject.getJSONArray("list");
                            // The TypeToken keeps the element type so Gson builds FirstServerBean
                            // objects, including their nested lists, instead of maps.
                            Type listType = new TypeToken<LinkedList<FirstServerBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<FirstServerBean> list = gson.fromJson(
                                    array.toString(), listType);
                            // Clearing first stops repeated loads from piling up: two calls that
                            // each return 3 entries leave 3 in the list, not 6.
                            arrayList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                arrayList.add(list.get(i));
                            }
                            if (listener != null) {
                                listener.serverSuccess(arrayList);
                            }
                            break;
                    }

                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks status, msg or list.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.serverFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
