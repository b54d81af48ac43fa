/*
 * Fetches a page of the user's CardBean list with an asynchronous POST, carrying the action, the
 * user id from Config, the type and the page start, and appends each returned entry to the list
 * that getData exposes. Nothing in this class clears that list, so every successful call adds to
 * it. A caller that reloads from the first page must clear getData() itself to avoid duplicates.
 * Every failure reaches the listener through my_dis_copfail2 with a message: the server's msg for
 * status 0, or a fixed text for network and parse failures.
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
import com.my.remote.bean.CardBean;
import com.my.remote.dao.my_dis_copDao2;
import com.my.remote.dao.my_dis_copListener2;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class my_dis_copImpl2 implements my_dis_copDao2 {
	/**
	 * Grows with each successful call, e.g. two replies of 10 entries each leave 20 here; getData
	 * returns this same object.
	 */
	private ArrayList<CardBean> data = new ArrayList<>() ;
	public ArrayList<CardBean> getData() {
		return data ;
	}

	@Override
	public void my_dis_cop2(final Context context, String type, final String start_page, final my_dis_copListener2 listener) {
		HttpUtils utils = new HttpUtils() ;
		RequestParams params = new RequestParams() ;
		params.addQueryStringParameter("action", "my_dis_cop") ;
		params.addQueryStringParameter("mra_bh", Config.getUserID(context)) ;
		params.addQueryStringParameter("type", type) ;
		params.addQueryStringParameter("start_page", start_page) ;
		// Asynchronous: the method returns before any callback runs and before data changes.
		utils.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				if(listener !=null){
					// Network failures share the fail callback with status 0 but pass a fixed text
					// instead of a server msg.
					listener.my_dis_copfail2("请求超时，请检查网络后重试");
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				try {
					JSONObject object = new JSONObject(res.result) ;
					// Statuses other than 0 and 1 produce no callback; JSON errors call fail.
					switch (object.getInt("status")) {
					case 0:
						if(listener !=null){
							listener.my_dis_copfail2(object.getString("msg"));
						}
						break;
					case 1:
						// A missing "list" array throws JSONException and is reported through the
						// parse-failure text, with no entries added.
						JSONArray arraydata = object.getJSONArray("list") ;
						Type datatype = new TypeToken<LinkedList<CardBean>>() {
						}.getType();
						Gson gson = new Gson() ;
						LinkedList<CardBean> linkedList = gson.fromJson(arraydata.toString(), datatype) ;
						for (int i = 0; i < linkedList.size(); i++) {
							data.add(linkedList.get(i)) ;
						}
						if(listener !=null){
							listener.my_dis_copsuccess2(object.getString("msg"));
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(listener !=null){
						listener.my_dis_copfail2("数据解析失败，请稍后重试");
					}
				}
			}
		}) ;
	}

}
