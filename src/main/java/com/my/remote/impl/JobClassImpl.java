/*
 * Fetches one level of job classes for a given pid with a job_class request and hands them to a
 * JobClassListener as a list of SecondServerBean. The server's list array is turned back into JSON
 * text and read by Gson into a LinkedList. That list is then copied into a fresh ArrayList owned
 * by that single call. No state outlives a call, and the result is reached only through the
 * asynchronous listener callbacks.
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
import com.my.remote.bean.SecondServerBean;
import com.my.remote.dao.JobClassDao;
import com.my.remote.dao.JobClassListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务实现类
 *
 */
public class JobClassImpl implements JobClassDao{
	
	@Override
	public void getData(String pid,final JobClassListener listener) {
		
		// Created anew for every getData call, so results from earlier pids never mix in. An empty
		// list array still reaches serverSuccess as an empty list.
		final ArrayList<SecondServerBean> arrayList=new ArrayList<SecondServerBean>();
		HttpUtils utils=new HttpUtils();
		RequestParams params=new RequestParams();
		
		params.addQueryStringParameter("action", "job_class");
		params.addQueryStringParameter("pid", pid);
		
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener!=null) {
					listener.serverFailed("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				JSONObject json;
				try {
					json=new JSONObject(arg0.result);
					// Status 1 needs a list array. Without it, getJSONArray throws and
					// serverFailed gets a fixed parse text. Other statuses call nothing.
					switch (json.getInt("status")) {
					case 1:
						JSONArray array=json.getJSONArray("list");
						Type type = new TypeToken<LinkedList<SecondServerBean>>(){}.getType();
						Gson gson = new Gson();
						LinkedList<SecondServerBean> tempList = gson.fromJson(array.toString(), type);
						for (int i = 0; i < tempList.size(); i++) {
							arrayList.add(tempList.get(i));
						}
						if (listener!=null) {
							listener.serverSuccess(arrayList);
						}
						break;
					case 0:
						if (listener!=null) {
							listener.serverFailed(json.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (listener!=null) {
						listener.serverFailed("数据解析失败，请稍后重试");
					}
				}
			}
			
		});
		
	}

}
