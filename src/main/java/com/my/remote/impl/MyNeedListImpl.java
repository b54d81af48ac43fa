/*
 * Loads one page of the current user's records with an asynchronous POST and merges it into a list
 * kept by this instance. The user id comes from Config; the page and type are sent as given. A
 * successful reply appends the page's rows, after clearing first when the page is "0", and hands
 * the same list object to listSuccess. Pages must therefore be requested in order on one instance.
 * Server failures reach listFailed with msg, and transport or JSON errors reach error().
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
import com.my.remote.bean.MyNeedBean;
import com.my.remote.dao.MyNeedListDao;
import com.my.remote.dao.MyNeedListListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的需求——列表接口
 * */
public class MyNeedListImpl implements MyNeedListDao{
	/**
	 * Accumulates rows across getList calls. It is cleared only when a page "0" request succeeds.
	 */
	private ArrayList<MyNeedBean> arrayList = new ArrayList<MyNeedBean>();
	@Override
	public void getList(Context mContext,final String start_page,String type,final MyNeedListListener listener) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("action", "dzAjax_list");
		params.addQueryStringParameter("mra_bh", Config.getUserID(mContext));
		params.addQueryStringParameter("start_page", start_page);
		params.addQueryStringParameter("type", type);
		http.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				if (listener != null) {
					listener.error();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> resultErr) {
				try {
					JSONObject result = new JSONObject(resultErr.result);
					int status = result.getInt("status");
					// Status 1 or 0 calls back, and JSON errors call error(). Other statuses call
					// nothing.
					switch (status) {
					case 1://成功
						//第一页时清空列表
						if (start_page.equals("0")) {
							arrayList.clear();
						}
						// This local type shadows the type parameter, which was already sent with
						// the request.
						Type type = new TypeToken<LinkedList<MyNeedBean>>(){}.getType();
						JSONArray array = result.getJSONArray("list");
						Gson gson = new Gson();
						LinkedList<MyNeedBean> infos = gson.fromJson(array.toString(), type);
						for (int i=0;i<infos.size();i++) {
							arrayList.add(infos.get(i));
						}
						if (listener != null) {
							// The listener gets the live list, so it grows on later successful
							// calls.
							listener.listSuccess(arrayList);
						}
						break;
					case 0://失败
						if (listener != null) {
							listener.listFailed(result.getString("msg"));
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
