/*
 * Loads the user's appointments of a given type page by page into one list that is kept across
 * calls. getData posts the action, the user number from Config, the type and the start page. On
 * status 1 the asynchronous callback parses the list with Gson and hands the listener the same
 * accumulated list object together with the server message. Network failure and unreadable JSON
 * both go to error().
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
import com.my.remote.bean.MyYuYueBean;
import com.my.remote.dao.MyYuyueDao;
import com.my.remote.dao.MyYuyueListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的预约的实现类
 * 
 *
 */
public class MyYuyueImpl implements MyYuyueDao {
	/**
	 * Lives as long as this instance and grows with every successful reply. The listener receives
	 * this instance itself, not a snapshot.
	 */
	private ArrayList<MyYuYueBean> arrayList = new ArrayList<MyYuYueBean>();


	/**
	 * 我的预约
	 * @param context 上下文
	 * @param type 类型
	 * @param page 页面开始位置 第一次为0
	 * @param listener  接口回调参数
	 */
	@Override
	public void getData(Context context, final String type, final String page,final MyYuyueListener listener) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "yyAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(context));
		params.addQueryStringParameter("type", type);
		params.addQueryStringParameter("start_page", page);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int status = json.getInt("status");
					// Statuses other than 1 or 0 reach no listener; malformed JSON is printed
					// and reported through error().
					switch (status) {
					case 1:
						
						// Page "0" starts over by clearing earlier results. For example, 8 items
						// on page "0" and then 8 on a later page give 16, while a second "0"
						// request leaves 8.
						if(page.equals("0")){
							arrayList.clear();
						}
						JSONArray jsonArray = json.getJSONArray("list");
						Type type = new TypeToken<LinkedList<MyYuYueBean>>() {
						}.getType();
						Gson gson = new Gson();
						LinkedList<MyYuYueBean> linkedList = gson.fromJson(jsonArray.toString(),
								type);
						for (int i = 0; i < linkedList.size(); i++) {
							arrayList.add(linkedList.get(i));
						}
						if(listener!=null){
							// Passed only after appending, so the list already holds the new page.
							listener.yuyueSuccess(arrayList,json.getString("msg"));
						}
						
						break;
					case 0:
						if(listener!=null){
							listener.yuyueFailed(json.getString("msg"));
						}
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
