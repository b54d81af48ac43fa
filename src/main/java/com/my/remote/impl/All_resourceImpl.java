/*
 * Requests the full list of resource types with an all_resource POST, which sends no user id, and
 * keeps the result in the instance for later reading. The listener is told only of success or
 * failure with a message. Callers read the types themselves through getData, after
 * All_resourcesuccess. Because data is cleared only after the array has been parsed, a failed or
 * status-0 reply leaves the previous list in place.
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
import com.my.remote.bean.TypenameidBean;
import com.my.remote.dao.All_resourceDao;
import com.my.remote.dao.All_resourceListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资源类型列表
 */
public class All_resourceImpl implements All_resourceDao{
    /**
     * This list belongs to the instance and is emptied before each successful call fills it, so it
     * holds the types from the latest response only.
     */
    private ArrayList<TypenameidBean> data = new ArrayList<>();
    /**
     * Returns the live list itself, so a reference taken earlier sees each later refresh as the
     * list is cleared and refilled.
     */
    public ArrayList<TypenameidBean> getData() {
        return data;
    }
    @Override
    public void all_resource(final All_resourceListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","all_resource");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.All_resourcefail("请求超时，请检查网络后重试");
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    JSONObject object = new JSONObject(result.result);
                    // Status values other than 0 and 1 leave data unchanged and call no listener
                    // method.
                    switch (object.getInt("status")){
                        case 0:
                            //失败
                            if (listener != null) {
                                listener.All_resourcefail(object.getString("msg"));
                            }
                            break;
                        case 1:
                            //成功
                            JSONArray array = object.getJSONArray("list");
                            Type dataType = new TypeToken<LinkedList<TypenameidBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<TypenameidBean> beans = gson.fromJson(array.toString(), dataType);
                            // Clearing happens only after parsing has succeeded, so the old
                            // contents survive when getJSONArray throws. An empty array leaves an
                            // empty list.
                            data.clear();
                            for (int i =0;i<beans.size();i++){
                            data.add(beans.get(i));
                            }
                            if (listener != null) {
                                // msg is read after data is filled. If msg is missing, the list is
                                // already updated, yet All_resourcefail is called.
                                listener.All_resourcesuccess(object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.All_resourcefail("数据解析失败，请稍后重试");
                    }
                }

            }
        });
    }
}
