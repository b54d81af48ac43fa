/*
 * Loads a list of DetailMessageBean items for an id and hands them to DetailMessageListener. The
 * request action is not fixed: it comes from the action field, so setAction must run before
 * getMessage, and one instance can serve several server actions. On status 1 Gson deserializes the
 * "list" array, and status 0 gives messageFailed with the server text. Network failure and JSON
 * errors both end in error(), which carries no message.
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
import com.my.remote.bean.DetailMessageBean;
import com.my.remote.dao.DetailMessageDao;
import com.my.remote.dao.DetailMessageListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailMessageImpl implements DetailMessageDao{
	
	/**
	 * Sent as the "action" parameter on each getMessage call.
	 */
	private String action;
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public void getMessage(String id,final DetailMessageListener listener) {
		
		final HttpUtils utils = new HttpUtils();
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("action", action);
		rp.addQueryStringParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", rp,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener!=null){
					// No message is passed here, unlike the status 0 path, so the listener cannot
					// tell a network failure from a parse error.
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject json = new JSONObject(arg0.result);
					switch (json.getInt("status")) {
						case 0:
							if(listener!=null){
								listener.messageFailed(json.getString("msg"));
							}
							break;
						case 1:
							// A new list is built on every call, so results of separate requests
							// are never merged; FbQiuZhiListImpl instead keeps one list across
							// calls.
							ArrayList<DetailMessageBean> arry = new ArrayList<DetailMessageBean>();
							JSONArray jarry = json.getJSONArray("list");
							Type type = new TypeToken<LinkedList<DetailMessageBean>>() { }.getType();
							Gson gson = new Gson();
							// Gson reads "list" into a LinkedList, which is copied into the
							// ArrayList the listener takes. An empty "list" yields an empty
							// result. A missing "list" throws, and then error() is called.
							LinkedList<DetailMessageBean> list = gson.fromJson(jarry.toString(), type);
							for(int i=0;i<list.size();i++){
								arry.add(list.get(i));
							}
							if(listener!=null){
								listener.messageSuccess(arry);
							}
							break;

					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener!=null){
						listener.error();
					}
				}
			}
		});
	}

}
